/*
 * Caches the title, expand arrow and container of one drawer group row. The inflated root must be
 * a RelativeLayout, since it is cast directly.
 */
package tr.com.zalvirex.tgrt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dijitalvarliklar.netgazete.R;

final class GroupViewHolder {

    TextView title;
    RelativeLayout container;
    ImageView arrow;

    GroupViewHolder(View view) {
        container = (RelativeLayout) view;
        arrow = (ImageView) container.findViewById(R.id.downArrow);
        title = (TextView) container.findViewById(R.id.drawer_title);
    }

}
