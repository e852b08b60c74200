/*
 * JSONArray subclass that is either empty or parsed from JSON text, with createSafe building the
 * empty form.
 */
package app.ui.chat;

import org.json.JSONArray;
import org.json.JSONException;

final public class EmptyJsonArray extends JSONArray {

    public static final int DEFAULT_VALUE = 0;

    final public static EmptyJsonArray createSafe() {
        try {
            return new EmptyJsonArray();
        } catch (Exception e) {
            return EmptyJsonArray.createSafe();
        }
    }

    public EmptyJsonArray() {
    }

    public EmptyJsonArray(String str) throws JSONException {
        super(str);
    }
}
