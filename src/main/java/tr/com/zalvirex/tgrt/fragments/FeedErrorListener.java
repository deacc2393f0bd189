/*
 * Forwards a failed Volley feed request to the owning fragment's showError, passing the
 * VolleyError through unchanged.
 */
package tr.com.zalvirex.tgrt.fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class FeedErrorListener implements Response.ErrorListener {
    final FeedListFragment2 outer;

    FeedErrorListener(FeedListFragment2 feedList) {
        outer = feedList;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        outer.showError(volleyError);
    }
}
