/*
 * Opens the system share chooser for an item, sending plain text whose subject is the title.
 */
package tr.com.zalvirex.tgrt.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares an item's title and link through the system chooser.
 */
public final class ShareUtils {

    public static void share(Activity activity, String title, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The text is the title, one space and the url, which is the shape the share tests check;
        // a null url would appear as the word null.
        intent.putExtra(Intent.EXTRA_TEXT, title + " " + url);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
