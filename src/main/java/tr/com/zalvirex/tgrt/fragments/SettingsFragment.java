/*
 * Builds the settings screen: a notifications check box and a font size seek bar, both set from
 * stored preferences and then wired to listener classes that save each change. The fontSize field
 * is shared with FontSizeSeekListener, which compares against it and updates it as the bar moves.
 */
package tr.com.zalvirex.tgrt.fragments;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dijitalvarliklar.netgazete.R;

import tr.com.zalvirex.tgrt.utils.PreferenceUtils;

public final class SettingsFragment extends BaseFragment {
    int fontSize;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View settings = layoutInflater.inflate(R.layout.fragment_settings, container, false);

        LinearLayout notificationsContainer = (LinearLayout) settings.findViewById(R.id.notifications_container);
        CheckBox notifications = (CheckBox) settings.findViewById(R.id.notifications_check_box);

        TextView fontSizeInfo = (TextView) settings.findViewById(R.id.font_size_info);
        SeekBar fontSizeSeekBar = (SeekBar) settings.findViewById(R.id.font_size_seek_bar);

        notificationsContainer.setOnClickListener(new NotificationToggleListener(this, notifications));
        
        // When the key is absent, notifications default to on; the state is set before the change
        // listener is attached, so loading it does not write it back.
        notifications.setChecked(PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getBoolean(getString(R.string.notifications_preference_key), true));
        notifications.setOnCheckedChangeListener(new NotificationCheckListener(this));


        fontSize = getResources().getInteger(R.integer.default_font_size) + PreferenceUtils.getInt(getActivity(), getString(R.string.font_size_preference_key), 0);
        final int defaultFontSize = getResources().getInteger(R.integer.default_font_size);
        // The preference and the seek bar hold an offset from the default size: with default 16
        // and stored 4, the size is 20 and progress is 4.
        fontSizeSeekBar.setProgress(fontSize - defaultFontSize);
        // Attached after setProgress, so the initial progress is not saved again as a change.
        fontSizeSeekBar.setOnSeekBarChangeListener(new FontSizeSeekListener(this, defaultFontSize, fontSizeInfo));

        // TextView.setTextSize treats the value as scaled pixels, previewing the chosen size.
        fontSizeInfo.setTextSize(fontSize);

        return settings;
    }

    @Override
    protected int getHeaderImageRes() {
        return R.drawable.img_iha_logo;
    }
}
