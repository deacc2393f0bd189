/*
 * Lets a click anywhere on the notifications row flip its check box, which in turn fires the box's
 * own change listener.
 */
package tr.com.zalvirex.tgrt.fragments;

import android.view.View;
import android.widget.CheckBox;

final class NotificationToggleListener implements View.OnClickListener {
    final SettingsFragment outer;
    final CheckBox checkBox;

    NotificationToggleListener(SettingsFragment settings, CheckBox checkBox) {
        outer = settings;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        checkBox.setChecked(!checkBox.isChecked());
    }
}
