// Stand-in for Fabric's Kit (io.fabric.sdk.android, not served): a plain base class for the kits handed to Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit {
}
