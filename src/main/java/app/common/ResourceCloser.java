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
    public static final void closeResource(NativeObject $this$closeResource, Throwable cause) {
        try {
            if ($this$closeResource != null) {
                if (cause == null) {
                    if ($this$closeResource instanceof AutoCloseable) {
                        $this$closeResource.close();
                        return;
                    }
                    if (!($this$closeResource instanceof ExecutorService)) {
                        throw new IllegalArgumentException();
                    }
                    ru.alneria.sdk.navigation.BundleHelpersKt.shutdownAndAwait((ExecutorService) $this$closeResource);
                    return;
                }
                try {
                    ru.alneria.sdk.navigation.BundleHelpersKt.closeNativeObject($this$closeResource);
                } catch (Throwable th) {
                    ThrowablesKt.addSuppressedException(cause, th);
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }
}
