/*
 * Opens the detail screen for one related video when its row is tapped. It uses the video's id
 * together with the feed type of the adapter's feed detail, and passes the row photo for the
 * transition.
 */
package tr.com.zalvirex.tgrt.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import tr.com.zalvirex.tgrt.activities.FeedDetailActivity;
import tr.com.zalvirex.tgrt.model.Video;

final class VideoClickListener implements View.OnClickListener {

    private final VideoListAdapter adapter;
    private final Context context;
    private final Video video;
    private final VideoViewHolder holder;

    VideoClickListener(VideoListAdapter adapter, Context context, Video video, VideoViewHolder holder) {
        this.adapter = adapter;
        this.context = context;
        this.video = video;
        this.holder = holder;
    }

    public final void onClick(View v) {
        // The stored context must be an Activity or the cast throws. The type comes from the
        // shared feed detail, not from the video.
        FeedDetailActivity.startWithTransition(
                ((Activity) context),
                video.getId(),
                adapter.feedDetail.getFeedType(),
                holder.photo);
    }
}
