/*
 * Static helpers that build AlertDialogs from string resources and show them at once. They cover
 * an exit confirmation with yes and no listeners, three single-button error messages (detail page,
 * service and video playback) and a send dialog around a view the caller supplies. Only the send
 * dialog is returned, so the caller can dismiss it.
 */
package tr.com.zalvirex.tgrt.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dijitalvarliklar.netgazete.R;

public class DialogHelper {

    protected static String TAG = DialogHelper.class.getName();

    public static void showExitDialog(Context context, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener noListener) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.exit_dialog_title)
                .setMessage(R.string.exit_dialog_content)
                .setPositiveButton(R.string.exit_yes, okListener)
                .setNegativeButton(R.string.exit_no, noListener)
                .show();
    }

    public static void showDetailError(Context context, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.error_detailpage)
                .setPositiveButton(R.string.ok, okListener)
                .show();
    }

    public static void showServiceError(Context context, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.error_service)
                .setPositiveButton(R.string.ok, okListener)
                .show();
    }

    public static void showVideoError(Context context, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.error_video_player)
                .setPositiveButton(R.string.ok, okListener)
                .show();
    }

    public static AlertDialog showSendDialog(Context context, View v, View.OnClickListener okListener){
    	AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(v)
                .setPositiveButton(context.getResources().getString(R.string.text_send), null)
                .create();

        // show must come before getButton, which returns the button only after the dialog has been
        // shown and built its views.
        dialog.show();
        // Allow the keyboard to open for the dialog's input view
        Window window = dialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Tapping Send runs okListener but leaves the dialog open, so that listener has to dismiss
        // it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(okListener);
        return dialog;
    }
}
