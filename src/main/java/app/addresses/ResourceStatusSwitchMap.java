/*
 * Filled once at class load: the array is indexed by Resource.Status ordinal and holds 1 for
 * LOADING, 2 for SUCCESS and 3 for ERROR, with 0 for any other constant. A constant missing at run
 * time raises NoSuchFieldError, which is caught so the remaining entries still get set.
 */
package app.addresses;

import com.quarovex.data.valueobject.Resource;

// Maps Resource.Status ordinals to switch case indices.
public abstract class ResourceStatusSwitchMap {
   public static final int[] $SwitchMap$com$quarovex$data$valueobject$Resource$Status;

   static {
      int[] map = new int[Resource.Status.values().length];
      try {
         map[Resource.Status.LOADING.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         map[Resource.Status.SUCCESS.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         map[Resource.Status.ERROR.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$quarovex$data$valueobject$Resource$Status = map;
   }
}
