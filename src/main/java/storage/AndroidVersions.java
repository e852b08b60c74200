/*
 * Maps SDK levels to release names in a map that is built once at class initialization and then
 * wrapped as unmodifiable.
 */
package storage;

import android.os.Build;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps SDK levels to Android release names.
 */
public abstract class AndroidVersions {

  public static final Map VERSION_NAMES = Collections.unmodifiableMap(makeVersionNames());

  private static Map makeVersionNames() {
      // N and N_MR1 both map to Android7, and O and O_MR1 both map to Android8. Levels that are
      // not listed, such as 23 or 31, get null from get.
      HashMap map = new HashMap();
      map.put(Build.VERSION_CODES.Q, "Android10");
      map.put(Build.VERSION_CODES.R, "Android11");
      map.put(Build.VERSION_CODES.P, "Android9");
      map.put(Build.VERSION_CODES.O, "Android8");
      map.put(Build.VERSION_CODES.O_MR1, "Android8");
      map.put(Build.VERSION_CODES.N, "Android7");
      map.put(Build.VERSION_CODES.N_MR1, "Android7");
      return map;
  }
}
