package tr.com.zalvirex.tgrt.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * An article with its related videos, comments and recommendations.
 */
public final class FeedDetailActivity extends AppCompatActivity {

    public static void start(Context context, String id, String type, int flags) {
        context.startActivity(intent(context, id, type).addFlags(flags));
    }

    /**
     * Opens the detail with the row's photo as the shared element of the transition.
     */
    public static void startWithTransition(Activity activity, String id, String type, View sharedView) {
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedView, "photo");
        ActivityCompat.startActivity(activity, intent(activity, id, type), options.toBundle());
    }

    private static Intent intent(Context context, String id, String type) {
        return new Intent(context, FeedDetailActivity.class).putExtra("id", id).putExtra("type", type);
    }
}
