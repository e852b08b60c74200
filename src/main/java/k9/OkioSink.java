/*
 * Declares a byte sink that takes data from a Buffer with a byte count and exposes a Timeout;
 * close is redeclared without IOException, while flush keeps it.
 */
package k9;

import okio.Buffer;
import okio.Timeout;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface OkioSink extends Closeable, Flushable {
   @Override
   void close();

   @Override
   void flush() throws IOException;

   void write(Buffer source, long byteCount);

   Timeout timeout();
}
