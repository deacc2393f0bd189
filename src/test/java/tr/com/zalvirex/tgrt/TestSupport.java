package tr.com.zalvirex.tgrt;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.analytics.GoogleAnalytics;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.parse.ParseReset;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubBackend;

/**
 * The app's host here: the stand-in backend as the JVM's HTTP proxy, the permissions a device
 * grants at install, and a bounded wait that runs the main looper.
 */
public final class TestSupport {

    private static StubBackend backend;
    private static final List<ActivityController<?>> launched = new ArrayList<>();

    /** Starts the stand-in once for the JVM and readies the application of this test. */
    public static synchronized Application app() throws Exception {
        // Backend and proxy are set up once per JVM; each test's new application still needs the
        // permissions and dry run below.
        if (backend == null) {
            backend = StubBackend.start(StubBackend.defaultDataDir());
            // Java's default proxy selector reads these properties, so plain HTTP requests go to
            // the local backend instead of the network.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        // Dry run keeps Analytics hits from being sent.
        GoogleAnalytics.getInstance(app).setDryRun(true);
        return app;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs 20 ms of looper time before each check, so posted and delayed tasks get their
            // turn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition met in the last round still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            // Gives background threads such as network calls real time to post their results back.
            Thread.sleep(20);
        }
    }

    /** Starts an activity as the launcher would, with the application readied first. */
    public static <T extends Activity> T launch(Class<T> type) throws Exception {
        return launch(type, null);
    }

    /** Starts an activity for the given intent (null: the plain launch). */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) throws Exception {
        app();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Kept so closeAll can stop it; every test that launches must end with closeAll.
        launched.add(controller);
        return controller.get();
    }

    /**
     * Stops the launched activities, so that none stays registered on the event bus, and undoes
     * the application's Parse setup, which the next test's application does again.
     */
    public static void closeAll() {
        for (ActivityController<?> controller : launched) {
            // Destroying each activity ends its bus registration before the next test's activities
            // start.
            controller.pause().stop().destroy();
        }
        launched.clear();
        // Reset only after the activities are gone.
        ParseReset.destroy();
    }
}
