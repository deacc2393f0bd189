/*
 * Decides what a tap on a feed row opens, going by the feed's type string. Type 1 opens the
 * gallery. Type 3 with a category name posts a refresh event on the default bus. Every other case
 * opens the detail screen.
 */
package tr.com.zalvirex.tgrt.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import de.greenrobot.event.EventBus;
import tr.com.zalvirex.tgrt.activities.FeedDetailActivity;
import tr.com.zalvirex.tgrt.activities.GalleryActivity;
import tr.com.zalvirex.tgrt.core.CoreApplication;
import tr.com.zalvirex.tgrt.event.RefreshEvent;
import tr.com.zalvirex.tgrt.model.Feed;

final class FeedClickListener implements View.OnClickListener {

    private final FeedListAdapter adapter;
    private final Feed feed;
    private final FeedViewHolder holder;

    FeedClickListener(FeedListAdapter adapter, Feed feed, FeedViewHolder holder) {
        this.adapter = adapter;
        this.feed = feed;
        this.holder = holder;
    }

    public final void onClick(View v) {

        // Stores the title in the application singleton before launching the gallery. A null feed
        // type throws here before any branch runs.
        if (feed.getFeedType().equalsIgnoreCase("1")) {
            CoreApplication.getInstance().setDetail(feed.getTitle());
            GalleryActivity.launchGallery(v.getContext(), feed.getId(), feed.getUrl(),feed.getTitle());

        }else if(!TextUtils.isEmpty(feed.getCategoryName())
                && feed.getFeedType().equalsIgnoreCase("3")){

            // Opens no screen and only posts the event, so subscribers on the default bus decide
            // what refreshes.
            EventBus.getDefault().post(new RefreshEvent());

        } else {

            // The view's context must be an Activity or the cast throws. The holder's photo is
            // passed in for the shared transition.
            FeedDetailActivity.startWithTransition((Activity) v.getContext(), feed.getId(), feed.getFeedType(), holder.photo);
        }
    }

}
