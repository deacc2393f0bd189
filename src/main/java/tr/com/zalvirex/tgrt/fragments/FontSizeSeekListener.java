package tr.com.zalvirex.tgrt.fragments;

import android.widget.SeekBar;
import android.widget.TextView;

import com.dijitalvarliklar.netgazete.R;

import tr.com.zalvirex.tgrt.utils.PreferenceUtils;

/**
 * Turns seek bar progress into a font size, previews it, and saves the progress as the offset.
 */
final class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SettingsFragment outer;
    final int defaultSize;
    final TextView fontSizeView;

    FontSizeSeekListener(SettingsFragment settings, int size, TextView view) {
        outer = settings;
        defaultSize = size;
        fontSizeView = view;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Seek bar progress is an offset from the default font size
        int size = progress + defaultSize;
        // Nothing is written unless the size really changed, so repeated progress events with the
        // same value are ignored.
        if (outer.fontSize != size) {
            outer.fontSize = size;
            fontSizeView.setTextSize(outer.fontSize);
            PreferenceUtils.putInt(outer.getActivity(), outer.getString(R.string.font_size_preference_key), progress);
        }
    }
}
