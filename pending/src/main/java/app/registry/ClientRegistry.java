/*
 * Keeps one ClientRegistry per package name in a shared static map and creates a PackageRegistry
 * on the first request. Every map access happens under the static lock, so concurrent callers for
 * the same package get the same instance.
 */
package app.registry;

import android.content.Context;

import repository.AccountRepository;

import registry.PackageRegistry;

import java.util.HashMap;

public abstract class ClientRegistry implements AccountRepository {

    public static final HashMap instances = new HashMap();
    public static final Object lock = new Object();

    public static ClientRegistry getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        // Uses the application context when there is one, else the given context. The package name
        // comes from whichever context is used.
        if (applicationContext != null) {
            context = applicationContext;
        }
        return getInstanceForPackage(context, context.getPackageName());
    }

    public static ClientRegistry getInstanceForPackage(Context context, String str) {
        ClientRegistry packageRegistry;
        synchronized (lock) {
            HashMap hashMap = instances;
            packageRegistry = (ClientRegistry) hashMap.get(str);
            if (packageRegistry == null) {
                packageRegistry = new PackageRegistry(context, str);
                hashMap.put(str, packageRegistry);
            }
        }
        return packageRegistry;
    }
}
