package app.common;

import java.util.concurrent.ExecutorService;

import ru.alneria.sdk.NativeObject;

public abstract class ResourceCloser {
    // Throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static final <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Null does nothing. Without cause: AutoCloseable is closed, ExecutorService goes to shutdownAndAwait,
     * anything else throws IllegalArgumentException. With cause, a failure from closeNativeObject is handed to
     * addSuppressedException instead of thrown.
     */
    public static final void closeResource(NativeObject resource, Throwable cause) {
        try {
            if (resource != null) {
                if (cause == null) {
                    if (resource instanceof AutoCloseable) {
                        resource.close();
                        return;
                    }
                    if (!(resource instanceof ExecutorService)) {
                        throw new IllegalArgumentException();
                    }
                    ru.alneria.sdk.navigation.BundleHelpersKt.shutdownAndAwait((ExecutorService) resource);
                    return;
                }
                try {
                    ru.alneria.sdk.navigation.BundleHelpersKt.closeNativeObject(resource);
                } catch (Throwable th) {
                    ThrowablesKt.addSuppressedException(cause, th);
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }
}
