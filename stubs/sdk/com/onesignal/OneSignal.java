// Stand-in for the OneSignal push SDK, which no registry serves here: keeps the context it is
// started with, registers for no push and sends nothing.
package com.onesignal;

import android.content.Context;

public final class OneSignal {

    private static Context appContext;

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;

        private Builder(Context context) {
            this.context = context;
        }

        public void init() {
            appContext = context.getApplicationContext();
        }
    }
}
