// Stand-in for the Fabric SDK's kit base class (see Fabric): a kit is something Fabric.with is given.
package io.fabric.sdk.android;

public abstract class Kit {
}
