// Stand-in for the Gemius audience SDK's configuration, which no registry serves here.
package com.gemius.sdk;

public final class Config {

    private static boolean loggingEnabled;

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }
}
