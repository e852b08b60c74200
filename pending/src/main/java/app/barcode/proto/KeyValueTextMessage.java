/*
 * Defines a message type holding a key string and a text string, both starting empty, with a
 * default instance created at class load, passed to f0_2.h and returned by getDefaultInstance. Its
 * m method follows the same request mapping as KeyValueMessage. Request 1 returns the state byte,
 * and any code other than 1 or 3 to 6 rewrites that byte from whether the argument is null and
 * then returns null.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.F0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

public final class KeyValueTextMessage extends f0_2 implements y0_2 {
    private static final KeyValueTextMessage DEFAULT_INSTANCE;
    private int presentFields;
    /**
     * Starts at 2; request 1 reports it until a fall-through request replaces it with 1 or 0.
     */
    private byte initializedState = 2;
    private String key = "";
    private String text = "";

    static {
        KeyValueTextMessage keyValueTextMessage = new KeyValueTextMessage();
        DEFAULT_INSTANCE = keyValueTextMessage;
        f0_2.h(KeyValueTextMessage.class, keyValueTextMessage);
    }

    public static KeyValueTextMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object m(int method, f0_2 arg) {
        // Example: m(6, null) gives op 5 and returns the shared default instance without touching
        // the state byte.
        int op = method - 1;
        boolean initialized = false;
        if (op != 0) {
            if (op != 2) {
                if (op != 3) {
                    if (op != 4) {
                        if (op != 5) {
                            if (arg != null) {
                                initialized = true;
                            }
                            this.initializedState = initialized ? (byte) 1 : (byte) 0;
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new BarcodeMessageBuilder(DEFAULT_INSTANCE);
                }
                return new KeyValueTextMessage();
            }
            return new F0_2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        return Byte.valueOf(this.initializedState);
    }

    public final String getKey() {
        return key;
    }

    /**
     * Like getKey, returns the empty string while the field keeps its initial value.
     */
    public final String getText() {
        return text;
    }
}
