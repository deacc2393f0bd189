// Stand-in for the Gemius audience SDK's settings, which no registry serves here: keeps what it is
// given and sends no hit.
package com.gemius.sdk.audience;

public final class AudienceConfig {

    private static final AudienceConfig SINGLETON = new AudienceConfig();

    private String hitCollectorHost;
    private String scriptIdentifier;

    public static AudienceConfig getSingleton() {
        return SINGLETON;
    }

    public void setHitCollectorHost(String host) {
        hitCollectorHost = host;
    }

    public void setScriptIdentifier(String identifier) {
        scriptIdentifier = identifier;
    }
}
