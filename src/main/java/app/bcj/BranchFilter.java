package app.bcj;

/**
 * The returned count may be less than length. Unprocessed trailing bytes must be passed again with
 * the next input.
 */
public interface BranchFilter {

    /** Converts branch targets in place and returns the number of bytes processed. */
    int filter(int offset, int length, byte[] buffer);
}
