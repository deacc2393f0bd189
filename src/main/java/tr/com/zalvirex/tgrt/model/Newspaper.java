/*
 * One newspaper front page: a title plus thumbnail and large image links, passed between
 * components as a Parcelable. NewspaperRequest fills thumb and big from each inner JSON object. It
 * then calls setTitle with the key that object was stored under.
 */
package tr.com.zalvirex.tgrt.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Newspaper implements Parcelable {

    private String title;
    private String thumb;
    private String big;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getBig() {
        return big;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes thumb and then big, the order in which the Parcel constructor reads them back; title
     * is not part of the parcel.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.thumb);
        dest.writeString(this.big);
    }

    public Newspaper() {
    }

    protected Newspaper(Parcel in) {
        this.thumb = in.readString();
        this.big = in.readString();
    }

    public static final Parcelable.Creator<Newspaper> CREATOR = new Parcelable.Creator<Newspaper>() {
        public final Newspaper createFromParcel(Parcel source) {
            return new Newspaper(source);
        }

        public final Newspaper[] newArray(int size) {
            return new Newspaper[size];
        }
    };
}
