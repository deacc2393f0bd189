/*
 * Lists the videos of one feed detail, reading the list fresh from the detail on every call
 * instead of keeping a copy. Each row shows the video's title, spot text and image. Each bind also
 * gets a new click listener that opens the video in the detail screen. Rows are recycled through a
 * holder stored as the view tag.
 */
package tr.com.zalvirex.tgrt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.dijitalvarliklar.netgazete.R;

import tr.com.zalvirex.tgrt.model.FeedDetail;
import tr.com.zalvirex.tgrt.model.Video;

public final class VideoListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    final FeedDetail feedDetail;

    public VideoListAdapter(Context context, FeedDetail feedDetail) {
        this.feedDetail = feedDetail;
        this.inflater = LayoutInflater.from(context);
    }

    public final int getCount() {
        return feedDetail.getVideoArrayList().size();
    }

    public final Object getItem(int position) {
        return getVideo(position);
    }

    /**
     * The position itself is the id, so ids change if the video list is reordered.
     */
    public final long getItemId(int position) {
        return position;
    }

    private Video getVideo(int position) {
        return feedDetail.getVideoArrayList().get(position);
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        VideoViewHolder holder;
        // A recycled view is assumed to carry a VideoViewHolder tag, since only this method
        // inflates these rows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_related_video_news, parent, false);
            holder = new VideoViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VideoViewHolder) convertView.getTag();
        }

        Context context = convertView.getContext();
        Video video = getVideo(position);

        holder.title.setText(video.getTitle());
        holder.subtitle.setText(video.getSpot());
        // Unlike the feed list, no placeholder is set here.
        Glide.with(context)
                .load(video.getImageUrl())
                .into(holder.photo);

        // The row's own context is handed over, and the click listener later casts it to an
        // Activity.
        holder.root.setOnClickListener(new VideoClickListener(this, context, video, holder));

        return convertView;
    }
}
