/*
 * Casts a long to a byte after checking that it lies between 0 and 255.
 */
package app.ranges;

import app.common.Checks;

public abstract class Bytes {
   public static byte checkedCastToByte(long value) {
      Checks.check(value, "out of range: %s", value >> 8 == 0L);
      return (byte)value;
   }
}
