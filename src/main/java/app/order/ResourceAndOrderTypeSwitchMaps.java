/*
 * Builds two lookup arrays once at class load, so that a switch can turn an enum value into a
 * small case number. Resource.Status maps LOADING to 1, SUCCESS to 2 and ERROR to 3. OrderType
 * maps STORE to 1, STOCK to 2, PREORDER to 3 and DISCOUNTED to 4. Any unlisted ordinal stays 0.
 */
package app.order;

import com.quarovex.data.valueobject.OrderType;
import com.quarovex.data.valueobject.Resource;

// Maps Resource.Status and OrderType ordinals to switch case indices.
public abstract class ResourceAndOrderTypeSwitchMaps {
   public static final int[] $SwitchMap$com$quarovex$data$valueobject$Resource$Status;
   public static final int[] $SwitchMap$com$quarovex$data$valueobject$OrderType;

   static {
      // Each array is sized from values(), so every ordinal is a valid index. A constant missing
      // at run time throws NoSuchFieldError, which is caught so the other entries are still set.
      int[] statusMap = new int[Resource.Status.values().length];
      try {
         statusMap[Resource.Status.LOADING.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         statusMap[Resource.Status.SUCCESS.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         statusMap[Resource.Status.ERROR.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$quarovex$data$valueobject$Resource$Status = statusMap;
      int[] orderTypeMap = new int[OrderType.values().length];
      try {
         orderTypeMap[OrderType.STORE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         orderTypeMap[OrderType.STOCK.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         orderTypeMap[OrderType.PREORDER.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         orderTypeMap[OrderType.DISCOUNTED.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$quarovex$data$valueobject$OrderType = orderTypeMap;
   }
}
