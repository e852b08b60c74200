/*
 * Declares a buffered byte sink over okio's Buffer, combining the OkioSink contract with
 * WritableByteChannel. Each write method returns a BufferedSink, so calls can be chained, and
 * outputStream offers the sink to stream-based code.
 */
package k9;

import okio.Buffer;
import okio.ByteString;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends OkioSink, WritableByteChannel {
   @Override
   void flush() throws IOException;

   Buffer getBuffer();

   OutputStream outputStream();

   BufferedSink write(ByteString byteString);

   BufferedSink write(int byteCount, byte[] source);

   BufferedSink write(byte[] source);

   BufferedSink writeByte(int value);

   BufferedSink writeDecimalLong(long value);

   BufferedSink writeInt(int value);

   BufferedSink writeLong(long value);

   BufferedSink writeShort(int value);

   BufferedSink writeUtf8(String text);
}
