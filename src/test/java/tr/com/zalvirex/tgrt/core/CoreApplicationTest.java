/*
 * Checks that the emulated application is the manifest's CoreApplication instance, and how it
 * joins title parts with " - ". getTitle joins the title and subtitle, and getFullTitle adds the
 * detail after them.
 */
package tr.com.zalvirex.tgrt.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tr.com.zalvirex.tgrt.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class CoreApplicationTest {

    @After
    public void close() {
        TestSupport.closeAll();
    }

    @Test
    public void startsFromTheManifestAndJoinsTheNonEmptyTitleParts() {
        CoreApplication app = CoreApplication.getInstance();
        assertSame(RuntimeEnvironment.getApplication(), app);

        app.setTitle("SPOR");
        // An empty subtitle is left out, giving "SPOR" and "SPOR - Derbi" with no doubled
        // separator.
        app.setSubtitle("");
        app.setDetail("Derbi");
        assertEquals("SPOR", app.getTitle());
        assertEquals("SPOR - Derbi", app.getFullTitle());

        app.setSubtitle("FUTBOL");
        assertEquals("SPOR - FUTBOL", app.getTitle());
        assertEquals("SPOR - FUTBOL - Derbi", app.getFullTitle());
    }
}
