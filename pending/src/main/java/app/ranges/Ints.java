/*
 * Static helpers for int values. They wrap an int array as a List, narrow a long to an int with a
 * check or by saturation, clamp an int against a fixed upper bound, build an int from four
 * big-endian bytes, copy a collection of numbers into an int array, and parse decimal text into an
 * Integer or null.
 */
package app.ranges;

import app.common.Checks;
import app.common.Messages;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import primitives.DigitTable;
import primitives.IntArrayView;

public abstract class Ints {
   public static List asList(int... backingArray) {
      // An empty argument list gives the shared empty list. Otherwise the result is an
      // IntArrayView spanning the whole array, from start 0 to end length.
      return (List)(backingArray.length == 0 ? Collections.EMPTY_LIST : new IntArrayView(backingArray, 0, backingArray.length));
   }

   public static int checkedCastToInt(long value) {
      int result = (int)value;
      // The cast keeps only the low 32 bits, so widening the result back differs from the input
      // exactly when the value is outside int range. For example, 2147483648 casts to -2147483648,
      // and the condition passed to Checks.check is then false.
      Checks.check(value, "Out of range: %s", (long)result == value);
      return result;
   }

   // The upper bound is fixed at 1073741823.
   public static int constrainToRange(int value, int min) {
      // A min above the fixed bound is rejected. Otherwise the value is clamped: value 5 with min
      // 10 gives 10, and Integer.MAX_VALUE gives 1073741823.
      if (min > 1073741823) {
         String message = Messages.format("min (%s) must be less than or equal to max (%s)", min, 1073741823);
         throw new IllegalArgumentException(message);
      }
      return Math.min(Math.max(value, min), 1073741823);
   }

   public static int fromBytes(byte b1, byte b2, byte b3, byte b4) {
      // b1 needs no mask because shifting it left by 24 pushes its sign-extension bits out. The
      // other three bytes are masked with 255 so that a negative byte such as -1 contributes 0xFF
      // rather than 0xFFFFFFFF. For example, 0x12, 0x34, 0x56, 0x78 give 0x12345678.
      int result = b1 << 24;
      result |= (b2 & 255) << 16;
      result |= (b3 & 255) << 8;
      return result | b4 & 255;
   }

   public static int saturatedCast(long value64) {
      // Out-of-range values clamp to the nearer limit, so 3000000000 gives Integer.MAX_VALUE.
      if (value64 > 2147483647L) {
         return Integer.MAX_VALUE;
      } else if (value64 < -2147483648L) {
         return Integer.MIN_VALUE;
      } else {
         return (int)value64;
      }
   }

   public static int[] toIntArray(Collection collection) {
      // For an IntArrayView, only its start-to-end slice of the backing array is copied, with no
      // boxing.
      if (collection instanceof IntArrayView) {
         IntArrayView view = (IntArrayView)collection;
         return Arrays.copyOfRange(view.array, view.start, view.end);
      } else {
         Object[] boxedArray = collection.toArray();
         int len = boxedArray.length;
         int[] array = new int[len];

         for(int i = 0; i < len; ++i) {
            Object element = boxedArray[i];
            // Every element must be a Number. intValue truncates, so 2.7 becomes 2 and an
            // oversized Long wraps instead of failing. A null element throws NullPointerException,
            // and any other type throws ClassCastException.
            array[i] = ((Number)element).intValue();
         }

         return array;
      }
   }

   // Parses a decimal integer; returns null if the text is not a valid int.
   public static Integer tryParse(String string) {
      Long parsed;
      parse: {
         // Empty text, a lone "-", or a first character that is not an ASCII digit all give null.
         if (!string.isEmpty()) {
            int start = 0;
            if (string.charAt(0) == '-') {
               start = 1;
            }
            if (start != string.length()) {
               int index = start + 1;
               char first = string.charAt(start);
               byte digit;
               if (first < '\u0080') {
                  digit = DigitTable.digits[first];
               } else {
                  byte[] digits = DigitTable.digits;
                  digit = -1;
               }
               if (digit >= 0 && digit < 10) {
                  // Accumulates negatively so that Long.MIN_VALUE can be represented.
                  long accum = -digit;
                  long radix = 10;
                  long cap = Long.MIN_VALUE / radix;
                  while (true) {
                     if (index >= string.length()) {
                        if (start != 0) {
                           parsed = accum;
                           break parse;
                        }
                        // For text without a minus sign, an accumulator of Long.MIN_VALUE cannot
                        // be negated, so the result is null.
                        if (accum == Long.MIN_VALUE) {
                           break;
                        }
                        parsed = -accum;
                        break parse;
                     }
                     int next = index + 1;
                     char current = string.charAt(index);
                     byte currentDigit;
                     if (current < '\u0080') {
                        currentDigit = DigitTable.digits[current];
                     } else {
                        byte[] digits = DigitTable.digits;
                        currentDigit = -1;
                     }
                     // Any non-digit ends the parse with null. So does an accumulator already
                     // below Long.MIN_VALUE / 10, because multiplying it by 10 would overflow.
                     if (currentDigit < 0 || currentDigit >= 10 || accum < cap) {
                        break;
                     }
                     long scaled = accum * radix;
                     long value = currentDigit;
                     // Also null when subtracting the digit would drop below Long.MIN_VALUE. In
                     // normal parsing, "-12" goes -1, then -10, then -12, and is kept negative
                     // because of the sign.
                     if (scaled < value + Long.MIN_VALUE) {
                        break;
                     }
                     accum = scaled - value;
                     index = next;
                  }
                  parsed = null;
               } else {
                  parsed = null;
               }
            } else {
               parsed = null;
            }
         } else {
            parsed = null;
         }
      }
      // The parsed long must also fit in an int: "2147483648" parses as a long but returns null
      // here, while "-2147483648" is accepted.
      if (parsed != null && parsed.longValue() == parsed.intValue()) {
         return parsed.intValue();
      }
      return null;
   }
}
