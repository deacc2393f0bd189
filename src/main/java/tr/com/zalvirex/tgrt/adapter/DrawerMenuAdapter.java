/*
 * Feeds an expandable drawer list where the fixed drawer items take the first group positions and
 * the menu items follow, and only menu items have subcategory children. Every group index at or
 * past the count of fixed items is shifted down by that count to reach the menu list. Rows are
 * highlighted from a selection key of the form group_child, set from outside through
 * setSelectedKey, which also redraws the list. Group views additionally light up for the group set
 * through setSelectedGroup, which does not redraw by itself.
 */
package tr.com.zalvirex.tgrt.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dijitalvarliklar.netgazete.R;

import java.util.List;

import tr.com.zalvirex.tgrt.model.DrawerListItem;
import tr.com.zalvirex.tgrt.model.LeftMenuItem;
import tr.com.zalvirex.tgrt.model.LeftMenuItemSubcategories;
import tr.com.zalvirex.tgrt.utils.StringUtils;

public abstract class DrawerMenuAdapter extends InflatingExpandableAdapter {

    // Selection key in the form "group_child"
    private String selectedKey = makeKey(0, 0);
    /**
     * Starts at 0, so together with the initial key of 0_0 the first group is highlighted before
     * anything is selected.
     */
    private int selectedGroup;

    private List<LeftMenuItem> menuItems;
    private List<DrawerListItem> drawerItems;

    /**
     * Both highlights read the same color resource, so selected groups and selected children share
     * one background.
     */
    private final int groupHighlightColor;
    private final int childHighlightColor;

    public DrawerMenuAdapter(Context context, List<DrawerListItem> drawerItems , List<LeftMenuItem> menuItems) {
        super(context);
        this.menuItems = menuItems;
        this.drawerItems = drawerItems;

        Resources r = context.getResources();
        groupHighlightColor = r.getColor(R.color.primary_color_dark);
        childHighlightColor = r.getColor(R.color.primary_color_dark);
    }

    public static String intToString(int n) {
        return String.valueOf(n);
    }

    public static String makeKey(int groupPosition, int childPosition) {
        return groupPosition + "_" + childPosition;
    }

    public final void setSelectedKey(String key) {
        selectedKey = key;
        notifyDataSetChanged();
    }

    /**
     * Compares only the part of the key before the first underscore, so a key of 3_2 selects group
     * 3 whatever the child.
     */
    private boolean isGroupSelected(int groupPosition) {
        return TextUtils.equals(selectedKey.split("_")[0], String.valueOf(groupPosition));
    }

    public final void setSelectedGroup(int group) {
        selectedGroup = group;
    }

    /**
     * With 2 fixed items and 3 menu items this gives 5 groups, and group 3 maps to menu item 1.
     */
    public int getGroupCount() {
        return drawerItems.size() + menuItems.size();
    }

    // Fixed drawer items come first and have no children
    public int getChildrenCount(int groupPosition) {
        // Fixed items always report 0 children. For a menu group the count is the size of its
        // subcategory list, so that list must not be null.
        return (groupPosition < drawerItems.size() )? 0 : menuItems.get(groupPosition - drawerItems.size()).getLeftMenuItemSubcategoriesArrayList().size();
    }

    /**
     * Expects a group position at or past the fixed items; a smaller one gives a negative menu
     * index and get throws.
     */
    public final LeftMenuItem getMenuItem(int groupPosition) {
        return menuItems.get(groupPosition- drawerItems.size());
    }

    public final LeftMenuItemSubcategories getSubcategory(int groupPosition, int childPosition) {
        return menuItems.get(groupPosition - drawerItems.size()).getLeftMenuItemSubcategoriesArrayList().get(childPosition);
    }

    /**
     * Goes through getMenuItem, so the same rule on group positions holds here.
     */
    public Object getGroup(int groupPosition) {
        return getMenuItem(groupPosition);
    }

    public Object getChild(int groupPosition, int childPosition) {
        return getSubcategory(groupPosition, childPosition);
    }

    /**
     * Every group and child reports id 0, which matches hasStableIds returning false.
     */
    public long getGroupId(int groupPosition) {
        return 0;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.drawer_list_item, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // Menu groups show their capitalized name, while fixed items set their text from a string
        // resource id.
        if(groupPosition >= drawerItems.size()){
            holder.title.setText(StringUtils.capitalize(menuItems.get(groupPosition- drawerItems.size()).getName()));
        }else {
            holder.title.setText(drawerItems.get(groupPosition).getStringResId());
        }

        // Either the group part of the key or the separately set group can highlight a row, so two
        // groups can light up at once.
        if (isGroupSelected(groupPosition) || groupPosition == selectedGroup) {
            holder.container.setBackgroundColor(groupHighlightColor);
        } else {
            // Sets the plain color explicitly because a recycled row may still carry the highlight
            // from an earlier group.
            Resources resources = holder.title.getContext().getResources();
            holder.container.setBackgroundColor(resources.getColor(R.color.primary_color));
        }

        if(getChildrenCount(groupPosition)  > 0) {
            holder.arrow.setVisibility(View.VISIBLE);
        }else{
            holder.arrow.setVisibility(View.GONE);
        }
        // The icon is swapped even when the arrow is hidden, so a hidden arrow still holds the
        // icon that matches its state.
        if (isExpanded) {
            holder.arrow.setImageResource(R.drawable.icn_up);
        } else {
            holder.arrow.setImageResource(R.drawable.icn_down);
        }

        return convertView;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder holder;
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.item_menu_subcategory, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        holder.title.setText(StringUtils.capitalize(getSubcategory(groupPosition, childPosition).getName()));

        // For key 3_2, group 3 is checked first and then child text 2 must equal the child
        // position, so only one child row highlights.
        String[] selectedKeys = selectedKey.split("_");
        boolean isChildSelected = isGroupSelected(groupPosition) && TextUtils.equals(selectedKeys[1], String.valueOf(childPosition));

        if (isChildSelected) {
            holder.title.setBackgroundColor(childHighlightColor);
        } else {
            Resources resources = holder.title.getContext().getResources();
            holder.title.setBackgroundColor(resources.getColor(R.color.primary_color));
        }

        return convertView;
    }
}
