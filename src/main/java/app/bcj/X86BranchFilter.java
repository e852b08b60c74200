/*
 * Finds bytes 232 or 233 followed by a four-byte little-endian operand whose top byte is 0 or 255.
 * It replaces that operand with its value minus the opcode's stream position. streamPos and
 * prevMask carry across calls, so pieces of one stream must come in order. Scanning stops five
 * bytes short of the end, and those bytes are left for the next call.
 */
package app.bcj;

/** x86 CALL/JMP (opcodes E8/E9) converter: turns absolute targets back into relative ones. */
public final class X86BranchFilter implements BranchFilter {

    public int streamPos;
    /**
     * Bits mark opcode bytes seen within the last three positions. The mask indexes both tables,
     * so it is kept within 0–7.
     */
    public int prevMask;

    public static final boolean[] validOpcodeBytes = new boolean[]{true, true, true, false, true, false, false, false};
    public static final int[] maskBitIndex = new int[]{0, 1, 2, 2, 3, 3, 3, 3};

    @Override
    public final int filter(int offset, int len, byte[] data) {
        int end = offset + len - 5;
        int lastPos = offset - 1;
        int pos = offset;

        while (true) {
            if (pos > end) {
                int diff2 = pos - lastPos;
                int result;
                // Shifts the mask by the distance from the last opcode so the next call continues
                // the pattern; a distance of four or more clears it.
                if ((diff2 & -4) != 0) {
                    result = 0;
                } else {
                    result = this.prevMask << diff2 - 1;
                }

                this.prevMask = result;
                result = pos - offset;
                this.streamPos += result;
                return result;
            }

            int opCodeByte = data[pos] & 254;
            if (opCodeByte == 232) {
                int i;
                label:
                {
                    int diff = pos - lastPos;
                    lastPos = pos;
                    if ((diff & -4) != 0) {
                        this.prevMask = 0;
                    } else {
                        i = this.prevMask << (diff - 1) & 7;
                        this.prevMask = i;
                        if (i != 0) {
                            // A disallowed mask, or a chosen operand byte that is neither 0 nor
                            // 255, rejects this byte and only records it in the mask.
                            if (!validOpcodeBytes[i]) {
                                this.prevMask = i << 1 | 1;
                                break label;
                            }

                            int src = data[pos + 4 - maskBitIndex[i]] & 255;
                            if (src == 0 || src == 255) {
                                this.prevMask = i << 1 | 1;
                                break label;
                            }
                        }
                    }

                    i = pos + 4;
                    byte dstByte = data[i];
                    if ((dstByte & 255) != 0 && (dstByte & 255) != 255) {
                        this.prevMask = this.prevMask << 1 | 1;
                    } else {
                        int distance = (data[pos + 1] & 255) & 255;
                        distance |= ((data[pos + 2] & 255) << 8);
                        distance |= ((data[pos + 3] & 255) << 16);
                        distance |= ((dstByte & 255) << 24);
                        int converted;
                        // With a non-zero mask, the result is checked at the byte that
                        // maskBitIndex picks. While that byte is 0 or 255, the bits below it are
                        // flipped and the conversion is redone.
                        while (true) {
                            converted = distance - (this.streamPos + pos - offset);
                            if (this.prevMask == 0) {
                                break;
                            }

                            int index = maskBitIndex[this.prevMask] * 8;
                            int src = (byte) (converted >>> (24 - index)) & 255;
                            if (src != 0 && src != 255) {
                                break;
                            }

                            distance = converted ^ (1 << (32 - index)) - 1;
                        }

                        data[pos + 1] = (byte) converted;
                        data[pos + 2] = (byte) (converted >>> 8);
                        data[pos + 3] = (byte) (converted >>> 16);
                        // 255 if bit 24 of the result is set, otherwise 0.
                        data[i] = (byte) ~((converted >>> 24 & 1) - 1);
                        lastPos = pos;
                        // Moving to the operand's last byte lets the increment resume just past
                        // the five rewritten bytes.
                        pos = i;
                    }
                }
            }

            ++pos;
        }
    }
}
