/*
 * Base for expandable adapters that makes one layout inflater from the given context for
 * subclasses to inflate rows with.
 */
package tr.com.zalvirex.tgrt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseExpandableListAdapter;

public abstract class InflatingExpandableAdapter extends BaseExpandableListAdapter {

    protected LayoutInflater inflater;

    public InflatingExpandableAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

}
