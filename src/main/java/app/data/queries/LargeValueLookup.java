/*
 * Scans 1..6 for a value one above needle, so needle 0 to 5 returns needle + 1, and anything else
 * returns 1.
 */
package app.data.queries;

public abstract class LargeValueLookup {

    public static int findByOffset(int needle) {
        int[] values = new int[]{1, 2, 3, 4, 5, 6};
        int len = values.length;
        for (int i = 0; i < len; ++i) {
            int r = values[i];
            if (r - 1 == needle)
                return r;
        }
        return 1;
    }
}
