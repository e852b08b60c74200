/*
 * Exposes a ByteBuffer as a MediaDataSource. The reported size is the buffer's limit, and readAt
 * copies bytes starting at the requested offset.
 */
package glide;

import android.media.MediaDataSource;

import java.nio.ByteBuffer;

public final class ByteBufferDataSource extends MediaDataSource {

  public final ByteBuffer buffer;

  public ByteBufferDataSource(ByteBuffer buffer) {
    super();
    this.buffer = buffer;
  }

  @Override
  public final long getSize()  {
    return this.buffer.limit();
  }

  @Override
  public final int readAt(long where, byte[] out, int offset, int max) {
    // -1 signals a read past the end of the buffer.
    if (where >= this.buffer.limit()) {
      return -1;
    } else {
      // Reads move the shared buffer's position, so reads from several threads at once would
      // interfere with each other.
      this.buffer.position((int) where);
      // With a limit of 100, a read at 90 with max 32 copies only 10 bytes and returns 10.
      int min = Math.min(max, this.buffer.remaining());
      this.buffer.get(out, offset, min);
      return min;
    }
  }

  @Override
  public final void close() {}
}
