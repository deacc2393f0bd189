/*
 * Wraps one Google Analytics tracker, configured from the app_tracker XML resource, in a lazily
 * created shared instance. The first getInstance call builds it with the context it is given, and
 * later calls ignore their context. trackScreen sets the screen name on the tracker before sending
 * a screen view, so that name also stays set for later hits.
 */
package tr.com.zalvirex.tgrt.utils;

import android.content.Context;

import com.dijitalvarliklar.netgazete.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public final class AnalyticsTracker {

    private Tracker tracker;
    private static AnalyticsTracker instance;

    public static AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsTracker(context);
        }

        return instance;
    }

    private AnalyticsTracker(Context context) {
        if (tracker == null) {
            GoogleAnalytics ga = GoogleAnalytics.getInstance(context);
            tracker = ga.newTracker(R.xml.app_tracker);
        }
    }

    public final void trackScreen(String screenName) {
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public final void trackEvent(String category, String action) {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .build());
    }
}
