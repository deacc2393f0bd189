/*
 * Loads a paged news list from one of three sources chosen by its arguments: a fixed URL, a
 * dynamic menu item feed built from itemId, feedType and the inherited page, or a search query.
 * The factories fill the arguments Bundle, onCreate copies it into fields, and onViewCreated
 * starts the first load soon after the view exists. Each load queues a Volley FeedContentsRequest
 * whose success and failure go to FeedResponseListener and FeedErrorListener, which update the
 * list state inherited from FeedListFragment.
 */
package tr.com.zalvirex.tgrt.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.dijitalvarliklar.netgazete.R;

import tr.com.zalvirex.tgrt.core.CoreApplication;
import tr.com.zalvirex.tgrt.gson.RequestManager;
import tr.com.zalvirex.tgrt.model.Constants;
import tr.com.zalvirex.tgrt.network.FeedContentsRequest;
import tr.com.zalvirex.tgrt.utils.AnalyticsTracker;

public final class FeedListFragment2 extends FeedListFragment {

    /**
     * Package-visible because FeedResponseListener reads it to decide whether to add the bottom
     * spacer; when true, loadFeeds builds dynamic menu item URLs instead of using the stored url.
     */
    boolean loadMore = false;
    private String url;

    private String itemId;

    private String feedType;

    private String searchKey;

    private boolean isSearch = false;

    /**
     * Stores loadmore as false, so unless isSearch is true every load requests the same fixed url.
     */
    public static FeedListFragment2 newSearchInstance(String url, boolean isSearch, String searchKey) {

        FeedListFragment2 feedListFragment2 = new FeedListFragment2();

        Bundle bundle = new Bundle();

        bundle.putString("url", url);

        bundle.putBoolean("loadmore", false);

        bundle.putString("searchKey", searchKey);

        bundle.putBoolean("isSearch", isSearch);

        feedListFragment2.setArguments(bundle);

        return feedListFragment2;

    }

    /**
     * "loadmore" is always true for this factory; isSearch picks search results over the category
     * feed.
     */
    public static FeedListFragment2 newFeedInstance(String itemId, String feedType, String feedTypeTitle, boolean isSearch, String searchKey) {

        FeedListFragment2 feedListFragment2 = new FeedListFragment2();

        Bundle bundle = new Bundle();

        bundle.putString("itemId", itemId);

        bundle.putString("feedType", feedType);

        bundle.putBoolean("loadmore", true);

        bundle.putString("feedTypeTitle", feedTypeTitle);

        bundle.putString("searchKey", searchKey);

        bundle.putBoolean("isSearch", isSearch);

        feedListFragment2.setArguments(bundle);

        return feedListFragment2;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null && getArguments().containsKey("url")) {

            url = getArguments().getString("url");

        }

        if (getArguments() != null && getArguments().containsKey("loadmore")) {

            loadMore = getArguments().getBoolean("loadmore");

        }

        if (getArguments() != null && getArguments().containsKey("itemId")) {

            itemId = getArguments().getString("itemId");

            feedType = getArguments().getString("feedType");

            // The title goes into the inherited category field rather than into a field of this
            // class.
            category = getArguments().getString("feedTypeTitle");

        }

        isSearch = getArguments().getBoolean("isSearch");

        searchKey = getArguments().getString("searchKey");

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        scrollListener.setLoading(loadMore);

        // The Handler binds to the calling thread's looper, so loadFeeds runs on the UI thread
        // about 50 ms after this method returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                loadFeeds();

            }
        }, 50);

    }

    @Override
    public void refresh() {
        // An empty page may have ended the paging; the first page starts it again.
        scrollListener.setLoading(loadMore);
        super.refresh();
    }

    @Override
    protected void loadFeeds() {

        if (loadMore || isSearch) {

            // With itemId "7", page 2 and feedType "3", this joins the PREFIX constant, "7", the
            // MIDDLE constant, "2", the POSTFIX constant and "3" in that order; it is also built
            // for search, where it goes unused.
            String url = Constants.DYNAMIC_MENU_ITEM_URL_PREFIX + itemId + Constants.DYNAMIC_MENU_ITEM_URL_MIDDLE + page
                    + Constants.DYNAMIC_MENU_ITEM_URL_POSTFIX + feedType;

            if (!isSearch) {
                requestFeed(url);
            } else {

                // Search always uses feedType 10 and puts searchKey into the query URL-encoded.
                requestFeed(
                        "search/?p=" + page + "&feedType=" + 10 + "&s=" + Uri.encode(searchKey)
                );

            }

        } else {

            // Here url is the field read from the arguments, because the local url above is scoped
            // to the other branch; the page number does not change it.
            requestFeed(url);

        }

    }

    private void requestFeed(String url) {

        RequestManager requestManager = RequestManager.getInstance(getActivity());

        FeedContentsRequest feedContentsRequest = new FeedContentsRequest(url, new FeedResponseListener(this), new FeedErrorListener(this));

        // Tagging the request with its URL lets a Volley cancelAll(tag) call target it by that
        // string.
        feedContentsRequest.setTag(url);

        requestManager.addToRequestQueue(feedContentsRequest);

    }

    @Override
    protected int getHeaderImageRes() {
        return R.drawable.img_iha_logo;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Records a screen view under the application's current title each time the fragment
        // starts.
        AnalyticsTracker.getInstance(getActivity()).trackScreen(
                CoreApplication.getInstance().getTitle()
        );

    }


}
