/*
 * Rewrites branch operands in place, picking one of five instruction layouts by the arch code: 0,
 * 1, 2, 3, or any other value. Each call converts only whole units from offset and adds the bytes
 * it scanned to streamPosition, so pieces of one stream must be passed in order. A trailing piece
 * too short for a unit is neither changed nor counted and must open the next call. For example,
 * length 10 with 4-byte words returns 8.
 */
package app.bcj;

/**
 * Branch converter for IA-64, ARM, ARM-Thumb, PowerPC and SPARC code: turns absolute
 * branch targets back into relative ones by subtracting the current stream position.
 */
public final class MultiArchBranchFilter implements BranchFilter {

    /**
     * Stream position of the byte at offset. Each target is reduced by streamPosition plus the
     * instruction's distance from offset.
     */
    public int streamPosition;
    /**
     * Indexed by the low five bits of a bundle's first byte. Bit k of the entry says whether slot
     * k is examined, so a zero entry skips the whole bundle.
     */
    public static final int[] maskTable = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 4, 4, 6, 6, 0, 0, 7, 7, 4, 4, 0, 0, 4, 4, 0, 0};
    public final int arch;

    public MultiArchBranchFilter(int arch) {
        this.arch = arch;
    }

    @Override
    public final int filter(int offset, int length, byte[] data) {
        int end;

        switch (arch) {
            case 0:
                end = offset + length - 16;
                int pos;
                for (pos = offset; pos <= end; pos += 16) {
                    int maskOffset = data[pos] & 31;

                    int bitPos = 5;
                    // The slots start at bits 5, 46 and 87, so bytePos is 0, 5, 10 and bitRem is
                    // 5, 6, 7. The six bytes read therefore stay inside the 16-byte bundle.
                    for (int k = 0; k < 3; ++k, bitPos += 41) {
                        if ((maskTable[maskOffset] >>> k & 1) == 0) continue;
                        int bytePos = bitPos >>> 3;
                        int bitRem = bitPos & 7;
                        long builder = 0;
                        int m = 0;
                        while (m < 6) {
                            builder |= ((data[pos + bytePos + m] & 255L) << (8 * m));
                            m++;
                        }
                        long shrinked = builder >>> bitRem;
                        // Only slots whose bits 37–40 equal 5 and whose bits 9–11 are zero are
                        // converted.
                        if ((shrinked >>> 37 & 15) != 5) continue;
                        if ((shrinked >>> 9 & 7) != 0) continue;
                        // The 21-bit target is bits 13–32, with bit 36 as its top bit. It counts
                        // 16-byte units, hence the shifts by four around the subtraction.
                        long dest = (int) (shrinked >>> 13 & 1048575 | ((int) (shrinked >>> 36) & 1) << 20);
                        dest <<= 4;
                        dest -= (streamPosition + pos - offset);
                        dest >>>= 4;

                        long mask = (dest & 1048575) << 13;
                        long pivot = (dest & 0x100000L) << 16;
                        // Clears bits 13–32 and 36 for the new target. After the shift back, the
                        // low bitRem bits are restored from builder because they belong to the
                        // preceding field.
                        long spread = (((shrinked & ~0x11ffffe000L) | mask | pivot) << bitRem) | ((1 << bitRem) - 1 & builder);
                        for (int i = 0; i < 6; i++) {
                            data[pos + bytePos + i] = (byte) (spread >>> (8 * i));
                        }
                    }
                }
                int difference = pos - offset;
                streamPosition += difference;
                return difference;
            case 1:
                end = offset + length - 4;
                for (pos = offset; pos <= end; pos += 4) {
                    // The 24-bit little-endian field counts words. Field 16 is 64 bytes; at stream
                    // position 8 that becomes 56, which is stored as field 14.
                    if ((data[pos + 3] & 255) == 235) {
                        int value = ((data[pos + 2] & 255) << 16 | (data[pos + 1] & 255) << 8 | data[pos] & 255) << 2;
                        value -= (streamPosition + pos - offset);
                        data[pos + 2] = (byte) (value >>> 18);
                        data[pos + 1] = (byte) (value >>> 10);
                        data[pos] = (byte) (value >>> 2);
                    }
                }

                difference = pos - offset;
                streamPosition += difference;
                return difference;
            case 2:
                end = offset + length - 4;
                // Steps by two bytes but needs a halfword pair with the 240 and 248 high-bit
                // patterns. The 22-bit field counts halfwords, hence the doubling and the shift by
                // one on write. On a match, the extra pos += 2 skips the four rewritten bytes.
                for (pos = offset; pos <= end; pos += 2) {
                    if ((data[pos + 1] & 248) != 240 || (data[pos + 3] & 248) != 248) continue;
                    int value = (data[pos + 1] & 7) << 19 | (data[pos] & 255) << 11 | (data[pos + 3] & 7) << 8 | (data[pos + 2] & 255);
                    value <<= 1;
                    value -= (streamPosition + pos - offset);
                    data[pos + 1] = (byte) (240 | value >>> 20 & 7);
                    data[pos] = (byte) (value >>> 12);
                    data[pos + 3] = (byte) (248 | value >>> 9 & 7);
                    data[pos + 2] = (byte) (value >>> 1);
                    pos += 2;
                }

                difference = pos - offset;
                streamPosition += difference;
                return difference;
            case 3:
                end = offset + length - 4;
                for (pos = offset; pos <= end; pos += 4) {
                    // Big-endian words whose operand bits 2–25 are a byte offset. The two low bits
                    // of the last byte must be 1 and are written back unchanged.
                    if ((data[pos] & 252) != 72 || (data[pos + 3] & 3) != 1) continue;
                    int value = (data[pos] & 3) << 24 | (data[pos + 1] & 255) << 16 | (data[pos + 2] & 255) << 8 | (data[pos + 3] & 252);
                    value -= (streamPosition + pos - offset);
                    data[pos] = (byte) (72 | value >>> 24 & 3);
                    data[pos + 1] = (byte) (value >>> 16);
                    data[pos + 2] = (byte) (value >>> 8);
                    data[pos + 3] = (byte) (value | data[pos + 3] & 3);
                }

                difference = pos - offset;
                streamPosition += difference;
                return difference;
            default:
                end = offset + length - 4;
                int i = offset;
                for (; i <= end; i += 4) {
                    byte combiner = (byte) ((data[i] == 64 && (data[i + 1] & 192) == 0) ? 1 :
                            (data[i] == 127 && (data[i + 1] & 192) == 192) ? 2 : 0);
                    if (combiner != 0) {
                        int finalSum = ((data[i] & 255) << 24 | (data[i + 1] & 255) << 16 | (data[i + 2] & 255) << 8 | (data[i + 3] & 255));
                        finalSum <<= 2;
                        finalSum -= streamPosition + (i - offset);
                        // Bits 0–21 come from the result and bit 24 is copied into bits 22–29,
                        // with bit 30 set. The first byte is therefore again 64 or 127, with the
                        // second byte's top bits matching.
                        finalSum = 0 - (finalSum >>> 24 & 1) << 22 & 1073741823 | finalSum >>> 2 & 4194303 | 1073741824;
                        data[i] = (byte) (finalSum >>> 24);
                        data[i + 1] = (byte) (finalSum >>> 16);
                        data[i + 2] = (byte) (finalSum >>> 8);
                        data[i + 3] = (byte) finalSum;
                    }
                }
                int difference4 = i - offset;
                streamPosition += difference4;
                return difference4;
        }
    }
}
