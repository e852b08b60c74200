/*
 * Lookup table from Resource.Status ordinals to switch case numbers: LOADING 1, SUCCESS 2, ERROR
 * 3, and 0 for any other constant. Each assignment is guarded, so a constant that does not exist
 * leaves its slot at 0.
 */
package app.dashboard;

import com.quarovex.data.valueobject.Resource;

public abstract class DashboardStatusSwitchMap {

  public static final int[] $SwitchMap$com$quarovex$data$valueobject$Resource$Status;

  static {
    int[] is = new int[Resource.Status.values().length];
    try {
      is[Resource.Status.LOADING.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      is[Resource.Status.SUCCESS.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      is[Resource.Status.ERROR.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$com$quarovex$data$valueobject$Resource$Status = is;
  }
}
