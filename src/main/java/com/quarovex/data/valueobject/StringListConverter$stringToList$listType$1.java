/*
 * Subclassing TypeToken keeps ArrayList<String> available as a runtime Type despite erasure.
 */
package com.quarovex.data.valueobject;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

public final class StringListConverter$stringToList$listType$1 extends TypeToken<ArrayList<String>> {
}
