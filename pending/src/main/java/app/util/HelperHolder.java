/*
 * Lazily creates one shared helper and returns it on every later call, building it from the
 * application context when one exists and otherwise from the given context.
 */
package app.util;

import G5.h;

import android.content.Context;

public  final class HelperHolder {
    public  static final HelperHolder INSTANCE = new HelperHolder();
    public h helper = null;

    public static h getHelper(Context context) {
        // The null check and the creation both run under the INSTANCE lock, so two concurrent
        // first calls cannot each build a helper.
        synchronized (INSTANCE) {
            if (INSTANCE.helper == null) {
                Context appContext = context.getApplicationContext() != null ?
                        context.getApplicationContext() : context;
                INSTANCE.helper = new h(appContext, 1);
            }
            return INSTANCE.helper;
        }
    }

}
