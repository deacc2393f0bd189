package tr.com.zalvirex.tgrt.gson;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import org.junit.Test;

public class DefaultRetryPolicyTest {

    /** A timed-out request fails at once instead of being sent again and again. */
    @Test
    public void aTimeoutIsNotRetried() {
        TimeoutError timeout = new TimeoutError();
        VolleyError thrown = assertThrows(VolleyError.class, () -> new DefaultRetryPolicy(null).retry(timeout));
        // assertSame shows the policy rethrows the very TimeoutError it was given rather than
        // wrapping it.
        assertSame(timeout, thrown);
    }
}
