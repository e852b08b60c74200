/*
 * Defines a scan result message with an int type, a boolean flag, and value and label strings. A
 * default instance is created at class load and passed to f0_2.h. Its m method uses the same
 * request mapping as KeyValueMessage, except that the descriptor for request 3 also carries
 * TypeVerifier.INSTANCE in its object array. getType converts the stored raw type into a code from
 * 1 to 5 before returning it.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.F0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

public final class ScanResultMessage extends f0_2 implements y0_2 {
    private static final ScanResultMessage DEFAULT_INSTANCE;
    private int presentFields;
    private int type;
    private boolean flag;
    /**
     * Starts at 2; request 1 returns it, and requests outside 1 and 3 to 6 replace it with 1 or 0
     * depending on whether the argument is null.
     */
    private byte initializedState = 2;
    private String value = "";
    private String label = "";

    static {
        ScanResultMessage scanResultMessage = new ScanResultMessage();
        DEFAULT_INSTANCE = scanResultMessage;
        f0_2.h(ScanResultMessage.class, scanResultMessage);
    }

    public static ScanResultMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object m(int method, f0_2 arg) {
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
                return new ScanResultMessage();
            }
            // TypeVerifier.INSTANCE is the fourth of the six entries in the object array.
            return new F0_2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", TypeVerifier.INSTANCE, "", ""});
        }
        return Byte.valueOf(this.initializedState);
    }

    public final String getLabel() {
        return label;
    }

    public final String getValue() {
        return value;
    }

    // Maps the stored raw type 0..4 to 1..5; unknown values fall back to 1.
    public final int getType() {
        // Trace: raw 2 first sets mapped to 2, then takes the type == 2 branch and stores 3; raw 3
        // keeps 4; raw 4 becomes 5; raw 7 reaches mapped = 0.
        int type = this.type;
        int mapped;
        if (type != 0) {
            // Preset to 2 so that raw 1, which skips the inner branch, returns 2.
            mapped = 2;
            if (type != 1) {
                if (type != 2) {
                    mapped = 4;
                    if (type != 3) {
                        if (type != 4) {
                            mapped = 0;
                        } else {
                            mapped = 5;
                        }
                    }
                } else {
                    mapped = 3;
                }
            }
        } else {
            mapped = 1;
        }
        // Here 0 only marks a raw value that matched nothing, including negatives, so callers
        // always receive a value from 1 to 5.
        if (mapped == 0) {
            return 1;
        }
        return mapped;
    }
}
