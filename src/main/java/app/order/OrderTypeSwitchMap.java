/*
 * Filled once at class load: the array is indexed by OrderType ordinal and holds 1 for STORE, 2
 * for STOCK, 3 for PREORDER and 4 for DISCOUNTED, with 0 for any other constant. A constant
 * missing at run time is skipped via the caught NoSuchFieldError.
 */
package app.order;

import com.quarovex.data.valueobject.OrderType;

// Maps OrderType ordinals to switch case indices.
public abstract class OrderTypeSwitchMap {
   public static final int[] $SwitchMap$com$quarovex$data$valueobject$OrderType;

   static {
      int[] map = new int[OrderType.values().length];
      try {
         map[OrderType.STORE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         map[OrderType.STOCK.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         map[OrderType.PREORDER.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         map[OrderType.DISCOUNTED.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$quarovex$data$valueobject$OrderType = map;
   }
}
