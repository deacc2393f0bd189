/*
 * Fixed navigation drawer entries, each bound to an Android string resource id that the UI
 * resolves into its label.
 */
package tr.com.zalvirex.tgrt.model;

import com.dijitalvarliklar.netgazete.R;

public enum DrawerListItem {

    HOME_PAGE(R.string.home_page);

    private final int stringResId;

    DrawerListItem(int stringResId) {
        this.stringResId = stringResId;
    }

    public final int getStringResId() {
        return stringResId;
    }}
