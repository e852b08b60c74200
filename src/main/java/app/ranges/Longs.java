/*
 * Helpers for long arrays: one joins several arrays, in order, into one new array, and one hashes
 * a long by XORing its high and low halves.
 */
package app.ranges;

import app.common.Checks;

public abstract class Longs {
   public static long[] concat(long[]... arrays) {
      long length = 0L;

      for (long[] element : arrays) {
         length += element.length;
      }

      int total = (int)length;
      // The lengths are summed as a long so that a total above Integer.MAX_VALUE shows up as a
      // mismatch after the cast.
      Checks.check(length, "the total number of elements (%s) in the arrays must fit in an int", length == total);
      long[] result = new long[total];
      int r = 0;

      for (long[] array : arrays) {
         System.arraycopy(array, 0, result, r, array.length);
         r += array.length;
      }

      return result;
   }

   public static int hashLong(long value) {
      return (int)(value ^ value >>> 32);
   }
}
