/*
 * Saves the notifications check box state to default shared preferences under the notifications
 * key on every change; apply() writes to disk asynchronously.
 */
package tr.com.zalvirex.tgrt.fragments;

import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import com.dijitalvarliklar.netgazete.R;

final class NotificationCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment outer;

    NotificationCheckListener(SettingsFragment settings) {
        outer = settings;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PreferenceManager.getDefaultSharedPreferences(outer.getActivity()).edit().putBoolean(outer.getString(R.string.notifications_preference_key), isChecked).apply();
    }
}
