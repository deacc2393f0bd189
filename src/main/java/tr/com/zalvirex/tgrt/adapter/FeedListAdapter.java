/*
 * Binds a list of feeds to homepage rows, reusing one holder per row through the view tag. Each
 * bind sets the title, image, type icon and the adapter-wide category name. It also attaches a
 * fresh click listener that routes the tap by feed type. Some positions additionally request an
 * ad, whose listener shows the ad view only once it loads.
 */
package tr.com.zalvirex.tgrt.adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.dijitalvarliklar.netgazete.R;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import java.util.List;

import tr.com.zalvirex.tgrt.model.Feed;

public final class FeedListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Feed> feeds;
    private String categoryName;

    public FeedListAdapter(Context context, List<Feed> feeds , String categoryName) {
        this.inflater = LayoutInflater.from(context);
        this.feeds = feeds;
        this.categoryName=categoryName;

    }

    public final int getCount() {
        return feeds.size();
    }

    public final Object getItem(int position) {
        return feeds.get(position);
    }

    public final long getItemId(int position) {
        // Uses the feed's hash code, widened to long, so equal feeds share an id.
        return feeds.get(position).hashCode();
    }

    public final View getView(int position, View convertView, ViewGroup parent) {

        FeedViewHolder holder;

        // Checks the tag type before casting, so a recycled view without a feed holder gets
        // inflated anew instead of failing.
        if(convertView != null && convertView.getTag() instanceof FeedViewHolder) {
            holder = (FeedViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_homepage, parent, false);
            holder = new FeedViewHolder(convertView);

            convertView.setTag(holder);
        }

        Feed feed = feeds.get(position);

        // Titles are parsed as HTML, so entities and tags in them render rather than show as raw
        // text.
        holder.title.setText(Html.fromHtml(feed.getTitle()));

        // The placeholder covers the photo while the new image loads, so a recycled row does not
        // show the previous feed's picture.
        Glide.with(convertView.getContext())
                .load(feed.getImageUrl())
                .placeholder(R.drawable.img_placeholder)
                .into(holder.photo);

        // Only type 2 shows the type icon. It is hidden explicitly on other binds because recycled
        // rows may have it visible.
        if (feed.getFeedType().equalsIgnoreCase("2")) {
            holder.typeIcon.setVisibility(View.VISIBLE);
        } else {
            holder.typeIcon.setVisibility(View.GONE);
        }

        // Every row shows the single category name given to the adapter, not a per-feed value.
        holder.typeTitle.setText(categoryName);

        // A new listener is made on each bind so the tap uses this position's feed and not one
        // from before recycling.
        holder.root.setOnClickListener(new FeedClickListener(this, feed, holder));

        // Hidden on every bind, and the listener of an earlier ad load is dropped, so a recycled
        // row never shows an old ad unless a new one loads.
        holder.adView.setVisibility(View.GONE);
        holder.adView.setAdListener(null);

        Log.i("List Position",String.valueOf(position));

        // Every seventh row after the first carries a 300x250 ad
        if (position%7==0 && position>0){

            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
            holder.adView.setAdSizes(new AdSize(300, 250));
            // The listener is set before loading, so the view becomes visible only through
            // onAdLoaded.
            holder.adView.setAdListener(new FeedAdListener(this,holder));
            holder.adView.loadAd(adRequest);

        }

        return convertView;
    }

}
