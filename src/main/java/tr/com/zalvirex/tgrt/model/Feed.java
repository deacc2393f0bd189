/*
 * A news feed entry kept entirely as strings: ids, type, title, date, image link and size,
 * category and link. It is passed between Android components as a Parcelable. With no setters, the
 * fields are filled by the Parcel constructor or by a parser that writes fields directly.
 */
package tr.com.zalvirex.tgrt.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Feed implements Parcelable {

    private String id;
    private String feedType;
    private String categoryId;
    private String contentPlace;
    private String title;
    private String date;
    private String imageUrl;
    /**
     * Image dimensions are strings, so callers must parse them before using them as numbers.
     */
    private String imageWidth;
    private String imageHeight;
    private String categoryName;
    private String url;

    public String getUrl() {
        return url;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getId() {
        return id;
    }

    public String getFeedType() {
        return feedType;
    }

    public String getContentPlace() {
        return contentPlace;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageWidth() {
        return imageWidth;
    }

    public String getImageHeight() {
        return imageHeight;
    }

    public Feed() {
    }

    /**
     * Zero declares that the parcel carries no file descriptors or other special objects.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all eleven strings in declaration order, and the Parcel constructor reads them back
     * in that same order. A new field must be added to both methods at the same position, or every
     * later value shifts into the wrong field.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.feedType);
        dest.writeString(this.categoryId);
        dest.writeString(this.contentPlace);
        dest.writeString(this.title);
        dest.writeString(this.date);
        dest.writeString(this.imageUrl);
        dest.writeString(this.imageWidth);
        dest.writeString(this.imageHeight);
        dest.writeString(this.categoryName);
        dest.writeString(this.url);
    }

    protected Feed(Parcel in) {
        this.id = in.readString();
        this.feedType = in.readString();
        this.categoryId = in.readString();
        this.contentPlace = in.readString();
        this.title = in.readString();
        this.date = in.readString();
        this.imageUrl = in.readString();
        this.imageWidth = in.readString();
        this.imageHeight = in.readString();
        this.categoryName = in.readString();
        this.url = in.readString();
    }

    /**
     * Used by Parcel and Bundle to rebuild single Feed objects and Feed arrays from parcelled
     * data.
     */
    public static final Parcelable.Creator<Feed> CREATOR = new Parcelable.Creator<Feed>() {
        public final Feed createFromParcel(Parcel source) {
            return new Feed(source);
        }

        public final Feed[] newArray(int size) {
            return new Feed[size];
        }
    };
}
