/*
 * Holds one gallery photo's address and description, readable only through getters, and carries it
 * between Android components as a Parcelable. writeToParcel writes the address and then the
 * description. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so reordering one side without the other would swap the two strings.
 */
package tr.com.zalvirex.tgrt.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One photo of a gallery with its HTML description.
 */
public class GalleryDetail implements Parcelable {

    private String url;
    private String description;

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public GalleryDetail() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.description);
    }

    protected GalleryDetail(Parcel in) {
        this.url = in.readString();
        this.description = in.readString();
    }

    public static final Parcelable.Creator<GalleryDetail> CREATOR = new Parcelable.Creator<GalleryDetail>() {
        public final GalleryDetail createFromParcel(Parcel source) {
            return new GalleryDetail(source);
        }

        public final GalleryDetail[] newArray(int size) {
            return new GalleryDetail[size];
        }
    };
}
