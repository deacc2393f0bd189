/*
 * Shows a spinner dialog that cannot be cancelled, in a transparent style. The private constructor
 * forces callers through showLoading, which adds a wrap-content ProgressBar, shows the dialog and
 * returns it. The caller must keep that reference and dismiss the dialog, since the back key
 * cannot.
 */
package tr.com.zalvirex.tgrt.utils.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.dijitalvarliklar.netgazete.R;

public final class LoadingDialog extends Dialog {

    private LoadingDialog(Context context) {
        super(context, R.style.TransparentProgressDialog);
    }

    public static LoadingDialog showLoading(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setTitle("");
        dialog.setCancelable(false);
        dialog.setOnCancelListener(null);

        ProgressBar progressView = new ProgressBar(context);
        dialog.addContentView(progressView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.show();
        return dialog;
    }
}
