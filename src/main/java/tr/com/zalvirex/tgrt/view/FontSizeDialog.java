/*
 * Shows a dialog whose seek bar changes the font size. The stored preference is an offset in sp,
 * and the preview text grows by that offset when the dialog opens. Each seek bar change saves the
 * new value, posts the difference to subscribers on the default EventBus as a PageChangeEvent, and
 * adjusts the preview by the same difference. The static fontSize field holds the last applied
 * value and is shared across dialogs.
 */
package tr.com.zalvirex.tgrt.view;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import com.dijitalvarliklar.netgazete.R;

import de.greenrobot.event.EventBus;
import tr.com.zalvirex.tgrt.event.PageChangeEvent;
import tr.com.zalvirex.tgrt.utils.PreferenceUtils;

public final class FontSizeDialog {

    static int fontSize = 0;

    public static void showFontSizeDialog(final Context context) {
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_font_size, null, false);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.font_size)
                .setPositiveButton(R.string.ok, null)
                .setView(dialogLayout)
                .create();

        final CustomTextView fontSizeView = (CustomTextView) dialogLayout.findViewById(R.id.font_size_info);
        final SeekBar fontSizeSeekBar = (SeekBar) dialogLayout.findViewById(R.id.font_size_seek_bar);

        fontSize = PreferenceUtils.getInt(context, context.getString(R.string.font_size_preference_key), 0);
        fontSizeView.adjustTextSize(fontSize);
        // The seek bar's progress is the stored offset itself, and changes are stored the same way.
        fontSizeSeekBar.setProgress(fontSize);

        fontSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fontSize != progress) {
                    PreferenceUtils.putInt(context, context.getString(R.string.font_size_preference_key), progress);
                    // Only the difference is used, because adjustTextSize adds to the current
                    // size. For example, moving from 3 to 5 posts and applies +2, and moving on to
                    // 1 applies -4.
                    int progressDifference = progress - fontSize;
                    EventBus.getDefault().post(new PageChangeEvent(progressDifference));
                    fontSizeView.adjustTextSize(progressDifference);
                    fontSize = progress;
                }
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        dialog.show();
    }
}
