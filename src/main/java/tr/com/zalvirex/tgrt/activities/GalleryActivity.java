package tr.com.zalvirex.tgrt.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * A gallery's photos, one page each.
 */
public final class GalleryActivity extends AppCompatActivity {

    public static void launchGallery(Context context, String id, String url, String title) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
