/*
 * Maps Resource.Status ordinals to switch case numbers: LOADING to 1, SUCCESS to 2, ERROR to 3,
 * and 0 elsewhere. Each assignment catches NoSuchFieldError, so a missing constant leaves that
 * slot at 0.
 */
package app.main;

import com.quarovex.data.valueobject.Resource;

public abstract class ProfileStatusSwitchMap {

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
