/*
 * Holds a built Snackbar; only code in this package can construct one, and getSnackbar hands it
 * out for showing.
 */
package tr.com.zalvirex.tgrt.utils.dialogs;

import android.support.design.widget.Snackbar;

public final class SnackbarWrapper {

    private Snackbar snackbar;

    SnackbarWrapper(Snackbar snackbar){
        this.snackbar = snackbar;
    }

    public final Snackbar getSnackbar() {
        return snackbar;
    }
}
