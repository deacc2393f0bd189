/*
 * Handles a successful feed response for FeedListFragment2: appends the returned items to the
 * fragment's list, treats a null or empty list as an error, and in both cases ends the
 * pull-to-refresh spinner and refreshes the adapter.
 */
package tr.com.zalvirex.tgrt.fragments;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.android.volley.Response;
import com.dijitalvarliklar.netgazete.R;

import tr.com.zalvirex.tgrt.model.FeedContentsResponseModel;

final class FeedResponseListener implements Response.Listener<FeedContentsResponseModel> {
    final FeedListFragment2 outer;

    FeedResponseListener(FeedListFragment2 feedList) {
        outer = feedList;
    }

    @Override
    public final void onResponse(FeedContentsResponseModel feedContentsResponseModel) {
        // Responses that arrive after the fragment is detached are dropped, since getResources and
        // the views are not usable then.
        if (outer.isAdded()) {
            if (feedContentsResponseModel.getFeedList() != null && feedContentsResponseModel.getFeedList().size() != 0) {
                outer.feeds.addAll(feedContentsResponseModel.getFeedList());
                outer.hideFooter();
                // Single-URL lists (loadMore false) drop the footer and end with a spacer one feed
                // margin tall instead.
                if (!outer.loadMore) {
                    outer.removeFooter();
                    ListView listView = outer.listView;
                    // Empty spacer view at the bottom of the list
                    if (listView != null) {
                        View spacer = new View(listView.getContext());
                        // getDimension returns pixels as a float; the cast truncates it.
                        int height = (int) outer.getResources().getDimension(R.dimen.feed_item_left_right_margin);
                        spacer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
                        listView.addFooterView(spacer);
                    }
                }
            } else {
                outer.showError(null);
            }
            if (outer.swipeRefreshLayout.isRefreshing()) {
                outer.swipeRefreshLayout.setRefreshing(false);
            }
            outer.feedAdapter.notifyDataSetChanged();
        }
    }
}
