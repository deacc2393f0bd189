/*
 * One day of a weather forecast, filled by Gson from the JSON keys named in the SerializedName
 * annotations and carried between Android components as a Parcelable. Weather writes its list of
 * Day objects with writeTypedList and rebuilds them through CREATOR. The write order here and the
 * read order in the Parcel constructor must therefore match field for field.
 */
package tr.com.zalvirex.tgrt.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Day implements Parcelable {

    /**
     * Display unit suffix. It is not written to the parcel, but the field initializer sets it
     * again whenever the Parcel constructor runs.
     */
    private String degreeText = "℃";

    @SerializedName("gun")
    private String day;
    @SerializedName("makSicaklik")
    private String maxDegree;
    @SerializedName("minSicaklik")
    private String minDegree;
    @SerializedName("durum")
    private String state;
    @SerializedName("ikonFull")
    private String icon;

    public String getDegreeText() {
        return degreeText;
    }

    public String getDay() {
        return day;
    }

    public String getMaxDegree() {
        return maxDegree;
    }

    public String getMinDegree() {
        return minDegree;
    }

    public String getState() {
        return state;
    }

    public String getIcon() {
        return icon;
    }

    public Day() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must stay identical to the Parcel constructor: day, max, min, state, icon.
        // Swapping any two would put each value into the wrong field on the read side.
        dest.writeString(this.day);
        dest.writeString(this.maxDegree);
        dest.writeString(this.minDegree);
        dest.writeString(this.state);
        dest.writeString(this.icon);
    }

    protected Day(Parcel in) {
        this.day = in.readString();
        this.maxDegree = in.readString();
        this.minDegree = in.readString();
        this.state = in.readString();
        this.icon = in.readString();
    }

    public static final Parcelable.Creator<Day> CREATOR = new Parcelable.Creator<Day>() {
        @Override
        public final Day createFromParcel(Parcel source) {
            return new Day(source);
        }

        @Override
        public final Day[] newArray(int size) {
            return new Day[size];
        }
    };
}
