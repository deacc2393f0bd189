/*
 * A concrete drawer menu adapter that adds nothing of its own and passes the context and both item
 * lists straight to the abstract base.
 */
package tr.com.zalvirex.tgrt.adapter;

import android.content.Context;

import java.util.List;

import tr.com.zalvirex.tgrt.model.DrawerListItem;
import tr.com.zalvirex.tgrt.model.LeftMenuItem;

public final class DefaultDrawerMenuAdapter extends DrawerMenuAdapter {

    public DefaultDrawerMenuAdapter(Context context, List<DrawerListItem> strings , List<LeftMenuItem> menuItems) {
        super(context,strings,menuItems);
    }
}
