package app.common;

import java.io.Closeable;

public abstract class StreamUtils {
    // Throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static final <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * A null closeable does nothing. Without cause, close failures propagate; with one, they go to
     * addSuppressedException with cause instead of being thrown.
     */
    public static final void closeQuietly(Closeable $this$closeQuietly, Throwable cause) {
        try {
            if ($this$closeQuietly != null) {
                if (cause == null) {
                    $this$closeQuietly.close();
                    return;
                }
                try {
                    $this$closeQuietly.close();
                } catch (Throwable th) {
                    ThrowablesKt.addSuppressedException(cause, th);
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }
}
