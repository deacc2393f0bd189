/*
 * Drives the push receiver with Parse's open action and checks which activity it starts: a payload
 * with id and type opens the detail screen with both as extras in a new task, an id alone opens
 * nothing, and a payload without an id ends in the launcher activity.
 */
package tr.com.zalvirex.tgrt.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.UserHandle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tr.com.zalvirex.tgrt.TestSupport;
import tr.com.zalvirex.tgrt.activities.FeedDetailActivity;
import tr.com.zalvirex.tgrt.activities.MainActivity;

/** A push opened from the notification, as Parse broadcasts it to the manifest's receiver. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void close() {
        TestSupport.closeAll();
    }

    /**
     * The broadcast is limited to the app's package so its manifest receiver gets it; idling the
     * main looper runs onReceive before the started-activity queue is read, which gives null when
     * nothing was started.
     */
    private Intent open(String data) {
        app.sendBroadcast(new Intent("com.parse.push.intent.OPEN").setPackage(app.getPackageName())
                .putExtra("com.parse.Data", data));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void idAndTypeOpenTheDetail() {
        Intent started = open("{\"id\":\"1001\",\"type\":\"0\"}");
        assertEquals(FeedDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1001", started.getStringExtra("id"));
        assertEquals("0", started.getStringExtra("type"));
        // Masked so other flags may be set too; a start from a receiver's context needs a new
        // task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void idWithoutTypeOpensNothing() {
        assertNull(open("{\"id\":\"1001\"}"));
    }

    /** Parse's own open starts the launcher activity through a TaskStackBuilder. */
    @Test
    public void aPushWithoutAnIdOpensTheLauncherActivity() {
        List<Intent> started = new ArrayList<>();
        Context context = new ContextWrapper(app) {
            @Override
            public int startActivitiesAsUser(Intent[] intents, Bundle options, UserHandle user) {
                started.addAll(Arrays.asList(intents));
                return 0;
            }
        };
        // onReceive is called directly with the wrapping context so the TaskStackBuilder launch is
        // recorded instead of run; the last recorded intent is the top of the stack.
        new PushReceiver().onReceive(context, new Intent("com.parse.push.intent.OPEN")
                .putExtra("com.parse.Data", "{\"alert\":\"Son dakika\"}"));
        assertEquals(MainActivity.class.getName(), started.get(started.size() - 1).getComponent().getClassName());
    }
}
