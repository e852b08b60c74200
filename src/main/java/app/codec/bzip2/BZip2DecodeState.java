/*
 * Holds the reusable working tables for decoding bzip2 blocks, sized to the format's limits of 6
 * Huffman groups, 258 symbols and 18002 selectors. The fields are public and are filled and read
 * directly by the decoder.
 */
package app.codec.bzip2;

public final class BZip2DecodeState {

    public final boolean[] inUse = new boolean[256];
    public final byte[] seqToUnseq = new byte[256];
    public final byte[] selector = new byte[18002];
    public final byte[] selectorMtf = new byte[18002];

    public final int[] unzftab = new int[256];

    public final int[][] limit = new int[6][258];
    public final int[][] base = new int[6][258];
    public final int[][] perm = new int[6][258];
    public final int[] minLens = new int[6];

    public final int[] cftab = new int[257];
    public final char[] yy = new char[256];
    public final char[][] mtfSymbols = new char[6][258];

    public final byte[] codeLengths = new byte[6];

    public final byte[] blockBuffer;
    /**
     * Not allocated here; it stays null until some other code assigns it.
     */
    public int[] tt;

    public BZip2DecodeState(int blockSize) {

        // blockSize is the bzip2 level, counted in units of 100000 bytes, so level 9 gives a
        // 900000-byte buffer.
        blockBuffer = new byte[blockSize * 100000];
    }
}
