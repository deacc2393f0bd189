/*
 * Full content of one news item: text, images, gallery id, video links, view count and a list of
 * Video objects. Gson fills it, and it travels between Android components as a Parcelable. Its
 * writeToParcel and Parcel constructor must stay aligned field by field, with the video list last
 * on both sides.
 */
package tr.com.zalvirex.tgrt.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FeedDetail implements Parcelable {

    private String id;
    private String feedType;
    private String categoryId;
    private String contentPlace;
    private String title;
    private String date;
    private String imageUrl;
    private String url;
    private String spot;
    private String content;
    private String galleryId;
    private String videoUrl;
    /**
     * The JSON key videoUrls lands here as a single string, kept apart from videoUrl and from
     * videoArrayList.
     */
    @SerializedName("videoUrls")
    private String videoAlternativeUrl;
    private String viewCount;
    /**
     * Starts empty so callers can loop over it when nothing fills it. The Parcel constructor
     * replaces it with the list read back from the parcel.
     */
    private ArrayList<Video> videoArrayList = new ArrayList<>();

    public ArrayList<Video> getVideoArrayList() {
        return videoArrayList;
    }

    public String getVideoAlternativeUrl() {
        return videoAlternativeUrl;
    }

    public String getViewCount() {
        return viewCount;
    }

    public String getUrl() {
        return url;
    }

    public String getSpot() {
        return spot;
    }

    public String getContent() {
        return content;
    }

    public String getGalleryId() {
        return galleryId;
    }

    public String getVideoUrl() {
        return videoUrl;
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

    public FeedDetail() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Fourteen strings go out first, then the video list, and the Parcel constructor reads them in
     * that same order. A field added to one method needs the same position in the other, or all
     * later values are misread.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.feedType);
        dest.writeString(this.categoryId);
        dest.writeString(this.contentPlace);
        dest.writeString(this.title);
        dest.writeString(this.date);
        dest.writeString(this.imageUrl);
        dest.writeString(this.url);
        dest.writeString(this.spot);
        dest.writeString(this.content);
        dest.writeString(this.galleryId);
        dest.writeString(this.videoUrl);
        dest.writeString(this.videoAlternativeUrl);
        dest.writeString(this.viewCount);
        // writeTypedList writes the list length and then each Video through its own writeToParcel.
        // This is matched by createTypedArrayList with Video.CREATOR on the read side.
        dest.writeTypedList(this.videoArrayList);
    }

    protected FeedDetail(Parcel in) {
        this.id = in.readString();
        this.feedType = in.readString();
        this.categoryId = in.readString();
        this.contentPlace = in.readString();
        this.title = in.readString();
        this.date = in.readString();
        this.imageUrl = in.readString();
        this.url = in.readString();
        this.spot = in.readString();
        this.content = in.readString();
        this.galleryId = in.readString();
        this.videoUrl = in.readString();
        this.videoAlternativeUrl = in.readString();
        this.viewCount = in.readString();
        // Must come last, after the fourteen strings, because the list was written last;
        // Video.CREATOR rebuilds each element.
        this.videoArrayList = in.createTypedArrayList(Video.CREATOR);
    }

    public static final Parcelable.Creator<FeedDetail> CREATOR = new Parcelable.Creator<FeedDetail>() {
        public final FeedDetail createFromParcel(Parcel source) {
            return new FeedDetail(source);
        }

        public final FeedDetail[] newArray(int size) {
            return new FeedDetail[size];
        }
    };
}
