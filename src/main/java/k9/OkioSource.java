/*
 * Declares a pull-based byte source: read takes a destination Buffer and a byte count and returns
 * a long, and timeout exposes its Timeout.
 */
package k9;

import okio.Buffer;
import okio.Timeout;

import java.io.Closeable;

public interface OkioSource extends Closeable {
   long read(Buffer sink, long byteCount);

   Timeout timeout();
}
