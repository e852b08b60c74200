/*
 * Static helpers: an int addition that throws on overflow, and an instant-app check whose answer
 * is cached for the last application context seen.
 */
package app.util;

import com.google.android.gms.common.util.PlatformVersion;

import android.content.Context;

public abstract class AndroidUtils {

    public static Boolean instantAppCache;
    public static Context appContext;

    public static int checkedAdd2(int a, int b) {
        // Sums in long, where no overflow is possible; if casting back to int changes the value,
        // the int sum overflowed, e.g. Integer.MAX_VALUE + 1 gives 2147483648, which casts to
        // -2147483648.
        long result = (long) a + (long) b;
        if (result != (long) (int) result) {
            throw new ArithmeticException("overflow: checkedAdd(" + a + ", " + b + ")");
        }
        return (int) result;
    }


    public static synchronized boolean isInstantApp2(Context context) {
        Context applicationContext = context.getApplicationContext();
        // The cache is reused only when the same application context, compared by identity, asked
        // last; any other context recomputes.
        if (appContext != null && instantAppCache != null && appContext == applicationContext) {
            return instantAppCache;
        }
        instantAppCache = null;
        if (PlatformVersion.isAtLeastO()) {
            instantAppCache = applicationContext.getPackageManager().isInstantApp();
        } else {
            try {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                instantAppCache = true;
            } catch (ClassNotFoundException e) {
                instantAppCache = false;
            }
        }
        appContext = applicationContext;
        return instantAppCache;
    }
}
