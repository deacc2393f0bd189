/*
 * Caches the views of one homepage feed row, including the ad slot. The inflated root itself must
 * be a LinearLayout, because it is cast and kept as the click target.
 */
package tr.com.zalvirex.tgrt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dijitalvarliklar.netgazete.R;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

final class FeedViewHolder {

    LinearLayout root;
    TextView title;
    ImageView photo;
    ImageView typeIcon;
    TextView typeTitle;
    PublisherAdView adView;

    FeedViewHolder(View view) {
        root = (LinearLayout) view;
        photo = (ImageView) view.findViewById(R.id.feedPhoto);
        typeIcon = (ImageView) view.findViewById(R.id.feedTypeIcon);
        title = (TextView) view.findViewById(R.id.feedTitleTxt);
        typeTitle = (TextView) view.findViewById(R.id.feedTypeTitle);
        adView = (PublisherAdView) view.findViewById(R.id.feedAd);
    }
}
