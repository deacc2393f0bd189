package tr.com.zalvirex.tgrt.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.q;
import android.support.v7.app.r;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dijitalvarliklar.netgazete.R;

public class DialogHelper {

    protected static String TAG = DialogHelper.class.getName();

    public static void showExitDialog(Context context, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener noListener) {
        new r(context)
                .a(R.string.exit_dialog_title)
                .b(R.string.exit_dialog_content)
                .a(R.string.exit_yes, okListener)
                .a(noListener)
                .d();
    }

    public static void showDetailError(Context context, DialogInterface.OnClickListener okListener) {
        new r(context)
                .b(R.string.error_detailpage)
                .a(R.string.ok, okListener)
                .d();
    }

    public static void showServiceError(Context context, DialogInterface.OnClickListener okListener) {
        new r(context)
                .b(R.string.error_service)
                .a(R.string.ok, okListener)
                .d();
    }

    public static void showVideoError(Context context, DialogInterface.OnClickListener okListener) {
        new r(context)
                .b(R.string.error_video_player)
                .a(R.string.ok, okListener)
                .d();
    }

    /**
     * Shows the dialog right away and returns it, so the caller can dismiss it later.
     */
    public static q showSendDialog(Context context, View v, View.OnClickListener okListener){
    	q dialog = new r(context)
                .b(v)
                .b()
                .b(context.getResources().getString(R.string.text_send))
                .c();

        // The dialog must be shown before its window flags change, or the framework resets them on
        // show.
        dialog.show();
        // Allow the keyboard to open for the dialog's input view
        Window window = dialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // The listener is attached after show so tapping the button runs okListener without the
        // dialog closing on its own.
        dialog.a().setOnClickListener(okListener);
        return dialog;
    }
}
