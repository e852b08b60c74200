/*
 * Declares a readable byte source backed by a Buffer, combining the OkioSource read contract with
 * ReadableByteChannel so it can also serve NIO callers. Fixed-size reads declare EOFException;
 * request reports availability as a boolean, while require declares EOFException; select matches
 * against a ByteStringOptions set and returns an int.
 */
package k9;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends OkioSource, ReadableByteChannel {
   Buffer buffer();

   Buffer getBuffer();

   InputStream inputStream();

   long readAll(Buffer sink);

   byte readByte() throws EOFException;

   ByteString readByteString(long byteCount) throws EOFException;

   long readDecimalLong() throws EOFException;

   int readInt() throws EOFException;

   int readIntLe() throws EOFException;

   short readShort() throws EOFException;

   short readShortLe() throws EOFException;

   String readString(Charset charset);

   String readUtf8(long byteCount) throws EOFException;

   String readUtf8Line() throws EOFException;

   boolean request(long byteCount);

   void require(long byteCount) throws EOFException;

   int select(ByteStringOptions options);

   C peek();

   void skip(long byteCount) throws EOFException;
}
