/*
 * Holds a suggested video's id, title, short text and image address, and passes it between Android
 * components as a Parcelable. CREATOR rebuilds an instance through the Parcel constructor and
 * builds typed arrays for the platform.
 */
package tr.com.zalvirex.tgrt.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A suggested video of a feed detail.
 */
public class Video implements Parcelable {

    private String id;
    private String title;
    private String spot;
    private String imageUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSpot() {
        return spot;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Video() {
    }

    /**
     * Only strings are written and no file descriptors, so no content flags are reported.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The field order must match Video(Parcel).
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.spot);
        dest.writeString(this.imageUrl);
    }

    /**
     * Reads id, title, spot and imageUrl in exactly the order writeToParcel wrote them, because a
     * Parcel holds only values in sequence and no field names.
     */
    protected Video(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.spot = in.readString();
        this.imageUrl = in.readString();
    }

    public static final Parcelable.Creator<Video> CREATOR = new Parcelable.Creator<Video>() {
        public final Video createFromParcel(Parcel source) {
            return new Video(source);
        }

        public final Video[] newArray(int size) {
            return new Video[size];
        }
    };
}
