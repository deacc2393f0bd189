/*
 * Current weather for one city plus a list of Day forecasts. Gson fills it from the JSON keys
 * given in the SerializedName annotations, and it is passed between components as a Parcelable.
 * The Day entries are nested in the parcel with writeTypedList and rebuilt with Day.CREATOR.
 */
package tr.com.zalvirex.tgrt.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Weather implements Parcelable {

    @SerializedName("sehir")
    private String city;
    @SerializedName("derece")
    private String degree;
    @SerializedName("info")
    private String info;
    @SerializedName("imgFull")
    private String image;
    /**
     * Unlike the other fields it has no SerializedName, so its JSON key follows the Gson
     * configuration in use. It starts empty so callers can iterate it when the key is absent.
     */
    private ArrayList<Day> dayArrayList = new ArrayList<>();

    public String getCity() {
        return city;
    }

    public String getDegree() {
        return degree;
    }

    public String getInfo() {
        return info;
    }

    public String getImage() {
        return image;
    }

    public ArrayList<Day> getDayArrayList() {
        return dayArrayList;
    }

    public Weather() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Four strings, then the Day list, read back in that order by the Parcel constructor;
        // reordering either side misreads every later value.
        dest.writeString(this.city);
        dest.writeString(this.degree);
        dest.writeString(this.info);
        dest.writeString(this.image);
        dest.writeTypedList(this.dayArrayList);
    }

    protected Weather(Parcel in) {
        this.city = in.readString();
        this.degree = in.readString();
        this.info = in.readString();
        this.image = in.readString();
        this.dayArrayList = in.createTypedArrayList(Day.CREATOR);
    }

    public static final Parcelable.Creator<Weather> CREATOR = new Parcelable.Creator<Weather>() {
        @Override
        public final Weather createFromParcel(Parcel source) {
            return new Weather(source);
        }

        @Override
        public final Weather[] newArray(int size) {
            return new Weather[size];
        }
    };
}
