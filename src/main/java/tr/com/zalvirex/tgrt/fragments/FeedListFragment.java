/*
 * Base list of feeds loaded one page at a time by each subclass's loadFeeds, which puts results
 * into feeds and calls hideFooter, removeFooter or showError. Scrolling near the end increments
 * page and loads more, pull-to-refresh and refresh start again from page 1, and the error state's
 * retry reloads the current page. The footer progress bar shows while a page loads and is removed
 * when paging stops.
 */
package tr.com.zalvirex.tgrt.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.android.volley.VolleyError;
import com.dijitalvarliklar.netgazete.R;

import java.util.ArrayList;
import java.util.List;

import tr.com.zalvirex.tgrt.adapter.FeedListAdapter;
import tr.com.zalvirex.tgrt.model.Feed;
import tr.com.zalvirex.tgrt.scroll.EndlessScrollListener;
import tr.com.zalvirex.tgrt.view.MultiStateView;
import tr.com.zalvirex.tgrt.view.RetryListener;
import tr.com.zalvirex.tgrt.view.ViewState;

/**
 * A paged feed list with loading, error and content states, pull-to-refresh and a loading footer.
 */
public abstract class FeedListFragment extends BaseFragment {

    /**
     * Shared with the adapter by reference, so subclasses add to this list and then notify
     * feedAdapter.
     */
    final List<Feed> feeds = new ArrayList<>();
    ListView listView;
    SwipeRefreshLayout swipeRefreshLayout;
    FeedListAdapter feedAdapter;
    EndlessScrollListener scrollListener;
    /** Page to request; pages start at 1. */
    int page = 1;
    /** Label shown on every row. */
    String category;
    private MultiStateView multiStateView;
    private View footer;

    protected abstract void loadFeeds();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed_list, container, false);
        multiStateView = (MultiStateView) view.findViewById(R.id.multiStateView);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        listView = (ListView) view.findViewById(R.id.listView);

        footer = new ProgressBar(getActivity());
        // The footer is added before the adapter is set and cannot be selected.
        listView.addFooterView(footer, null, false);
        feedAdapter = new FeedListAdapter(getActivity(), feeds, category);
        listView.setAdapter(feedAdapter);

        scrollListener = new EndlessScrollListener() {
            @Override
            public void onLoadMore() {
                // The page advances only while the listener reports loading; showError turns that
                // off, which stops further requests.
                if (isLoading()) {
                    page++;
                    footer.setVisibility(View.VISIBLE);
                    loadFeeds();
                }
            }

            @Override
            public void onTopChanged(boolean isOnTop) {
                // Pull-to-refresh works only at the top of the list, so scrolling up inside it
                // does not start a refresh.
                swipeRefreshLayout.setEnabled(isOnTop);
            }
        };
        listView.setOnScrollListener(scrollListener);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        multiStateView.setRetryListener(new RetryListener() {
            @Override
            public void onRetry() {
                // Retry reloads the same page that failed, with the loading state shown meanwhile.
                multiStateView.setViewState(ViewState.LOADING);
                loadFeeds();
            }
        });
        return view;
    }

    /**
     * Clears the list and loads the first page again, with the loading footer back in place.
     */
    public void refresh() {
        feeds.clear();
        // Removing before adding keeps a single footer, whether or not paging had removed it.
        removeFooter();
        listView.addFooterView(footer, null, false);
        footer.setVisibility(View.VISIBLE);
        feedAdapter.notifyDataSetChanged();
        // Reset after clearing so the next loadFeeds asks for page 1 into an empty list.
        page = 1;
        loadFeeds();
    }

    /**
     * A page has arrived: the content shows and the footer waits for the next page.
     */
    final void hideFooter() {
        multiStateView.setViewState(ViewState.CONTENT);
        footer.setVisibility(View.GONE);
    }

    final void removeFooter() {
        listView.removeFooterView(footer);
    }

    /**
     * With nothing listed the error state shows; otherwise the paging ends at the last page.
     */
    final void showError(VolleyError error) {
        // Stops the pull-to-refresh spinner in both cases.
        swipeRefreshLayout.setRefreshing(false);
        if (feeds.isEmpty()) {
            multiStateView.setViewState(ViewState.ERROR);
            multiStateView.setErrorMessage(getString(R.string.error_service));
        } else {
            scrollListener.setLoading(false);
            removeFooter();
        }
    }
}
