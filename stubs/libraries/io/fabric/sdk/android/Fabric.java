/*
 * Stand-in for Fabric (io.fabric.sdk.android), which no registry serves. It reports no crashes:
 * it only logs that crash reporting was set up, and with which kits.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {

    public static Fabric with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            Log.i("Fabric", "crash reporting stand-in set up with " + kit.getClass().getSimpleName());
        }
        return new Fabric();
    }
}
