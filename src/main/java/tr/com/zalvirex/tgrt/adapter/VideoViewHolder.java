/*
 * Caches the title, subtitle and photo of one related video row. The inflated root must be a
 * FrameLayout, since it is cast and used as the click target.
 */
package tr.com.zalvirex.tgrt.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dijitalvarliklar.netgazete.R;

final class VideoViewHolder {

    protected FrameLayout root;
    protected TextView title, subtitle;
    protected ImageView photo;

    VideoViewHolder(View view) {
        root = (FrameLayout) view;
        title = (TextView) view.findViewById(R.id.feedTitle);
        subtitle = (TextView) view.findViewById(R.id.feedSubTitle);
        photo = (ImageView) view.findViewById(R.id.feedPhoto);
    }
}
