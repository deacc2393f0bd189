package com.parse;

/** Undoes the application's Parse.initialize, so that the next test's application can run it. */
public final class ParseReset {

    /**
     * Called after each test's activities are stopped, before the next test's application starts
     * Parse.
     */
    public static void destroy() {
        // The host grants ACCESS_NETWORK_STATE only after the application has started, so the
        // command cache that Parse starts then has no connectivity notifier and nothing to stop.
        if (Parse.eventuallyQueue instanceof ParseCommandCache
                && ((ParseCommandCache) Parse.eventuallyQueue).notifier == null) {
            Parse.eventuallyQueue = null;
        }
        // Runs whether or not the queue was dropped, so Parse is reset every time.
        Parse.destroy();
    }
}
