/*
 * Fluent builder that collects Snackbar settings and turns them into a styled Snackbar inside a
 * SnackbarWrapper. Each setter stores its value and returns the builder for chaining. build
 * creates the Snackbar on the anchor view, then applies the background color, the action and the
 * text color and gravity. setView must be called before build, because Snackbar.make needs a view
 * from which to find a parent.
 */
package tr.com.zalvirex.tgrt.utils.dialogs;

import android.support.annotation.ColorInt;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dijitalvarliklar.netgazete.R;

public final class SnackbarBuilder {

    private String message;
    private String actionText;
    private int backgroundColor;
    private int textColor;
    private int actionTextColor;
    private int duration;
    private int gravity;
    private View view;
    private View.OnClickListener onClickListener;

    public SnackbarBuilder() {
        message = "";
        actionText = "";
        duration = Snackbar.LENGTH_LONG;
        gravity = Gravity.LEFT;
        onClickListener = null;
        // Zero means not set: build keeps the Snackbar's own color for any color still at 0, so
        // fully transparent black cannot be chosen.
        backgroundColor = 0;
        actionTextColor = 0;
        textColor = 0;
        view = null;
    }

    public final SnackbarBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public final SnackbarBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public final SnackbarBuilder setLongDuration() {
        duration = Snackbar.LENGTH_LONG;
        return this;
    }

    public final SnackbarBuilder setTextColor(@ColorInt int textColor) {
        this.textColor = textColor;
        return this;
    }

    public final SnackbarBuilder setStartGravity() {
        gravity = Gravity.START;
        return this;
    }

    public final SnackbarWrapper build() {
    	Snackbar snackbar = Snackbar.make(view, message, duration);
        View snackbarView = snackbar.getView();

        if (backgroundColor != 0) {
            snackbarView.setBackgroundColor(backgroundColor);
        }

        // An action is added only when it has both text and a listener, and its color is applied
        // only in that case.
        if (!TextUtils.isEmpty(actionText) && onClickListener != null) {
            snackbar.setAction(actionText, onClickListener);

            if (actionTextColor != 0) {
                snackbar.setActionTextColor(actionTextColor);
            }
        }

        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);

        if (textColor != 0) {
            textView.setTextColor(textColor);
        }

        textView.setGravity(gravity);

        return new SnackbarWrapper(snackbar);
    }
}
