/*
 * Indexed by OrderType ordinal, this array holds 1 for STORE, 2 for PREORDER, 3 for DISCOUNTED and
 * 4 for STOCK, with 0 otherwise. These numbers differ from OrderTypeSwitchMap's, so each array
 * suits only the switch built for it.
 */
package app.order;

import com.quarovex.data.valueobject.OrderType;

// Maps OrderType ordinals to switch case indices.
public abstract class OrderTypeSwitchMapAlt {
   public static final int[] $SwitchMap$com$quarovex$data$valueobject$OrderType;

   static {
      int[] map = new int[OrderType.values().length];
      try {
         map[OrderType.STORE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         map[OrderType.PREORDER.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         map[OrderType.DISCOUNTED.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         map[OrderType.STOCK.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$quarovex$data$valueobject$OrderType = map;
   }
}
