/*
 * Two stream helpers. closeQuietly closes a Closeable and either throws the close failure or
 * attaches it to an earlier one. readString drains an InputStream into UTF-8 text.
 */
package app.common;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public abstract class StreamUtils {
    // Throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static final <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The unchecked cast lets a checked exception escape without a throws clause. The
        // RuntimeException return type lets callers write throw rethrow(th).
        throw (T) th;
    }

    public static final void closeQuietly(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                if (cause == null) {
                    // With no earlier failure, a close error propagates to the caller.
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable th) {
                    // With an earlier failure, a close error is added to cause as suppressed
                    // instead of replacing it.
                    ThrowablesKt.addSuppressedException(cause, th);
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /** The whole stream as UTF-8 text; the stream is left open. */
    public static String readString(InputStream input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each read call fills at most 8192 bytes, and only -1 ends the loop.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = input.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        // Bytes are decoded once at the end, so a multi-byte character split across two reads
        // still decodes correctly.
        return out.toString("UTF-8");
    }
}
