package tr.com.zalvirex.tgrt.adapter;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Keeps the ad view hidden until an ad loads. A failure only logs its error code.
 */
final class FeedAdListener extends AdListener {

    private final FeedListAdapter adapter;
    private final FeedViewHolder holder;

    FeedAdListener(FeedListAdapter adapter, FeedViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public final void onAdFailedToLoad(int errorCode) {
        Log.w("AdHata", String.valueOf(errorCode));
    }

    public final void onAdLoaded() {
        // Reveals only the holder's ad view. A row rebound since then no longer holds this
        // listener.
        holder.adView.setVisibility(View.VISIBLE);
    }
}
