package glide;

import decoding.KeyDigestUpdater;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Feeds a Long value into a MessageDigest through a shared buffer, and hands that buffer out rewound.
 */
public final class LongKeyEncoder implements KeyDigestUpdater, com.bumptech.glide.load.data.g {

  public final ByteBuffer buffer;

  /**
   * Eight bytes hold exactly one long.
   */
  public LongKeyEncoder() {
    this(ByteBuffer.allocate(8));
  }

  public LongKeyEncoder(ByteBuffer buffer) {
    this.buffer = buffer;
  }

  @Override
  public void updateDigest(byte[] hashCode, Object longValue, MessageDigest messageDigest) {
    Long l = (Long) longValue;
    // The key bytes go in before the value, so swapping this order changes the digest.
    messageDigest.update(hashCode);
    // The buffer is shared, so the reset and the write must not interleave across threads.
    // Position 0 makes putLong fill the first 8 bytes, in big-endian order.
    synchronized (this.buffer) {
      this.buffer.position(0);
      messageDigest.update(this.buffer.putLong(l.longValue()).array());
    }
  }

  @Override
  public void b() {}

  // Rewinds the buffer before handing it out.
  @Override
  public Object c() {
    this.buffer.position(0);
    return this.buffer;
  }
}
