/*
 * Holds the title view of one subcategory row, looked up once by id and kept as the row's tag so a
 * recycled row skips the lookup.
 */
package tr.com.zalvirex.tgrt.adapter;

import android.view.View;
import android.widget.TextView;

import com.dijitalvarliklar.netgazete.R;

final class ChildViewHolder {

    TextView title;

    ChildViewHolder(View itemView) {
        title = (TextView) itemView.findViewById(R.id.title);
    }
}
