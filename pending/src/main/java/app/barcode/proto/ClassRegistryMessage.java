/*
 * Defines a message type with one list field and a default instance that is built once at class
 * load and passed to f0_2.h. Its dispatch method m maps requests as follows: 1 gives the byte 1, 3
 * gives a descriptor over the default instance that references DetectionSettingsMessage, 4 gives a
 * fresh instance, 5 gives a BarcodeMessageBuilder over the default, 6 gives the default itself,
 * and every other code gives null.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.E0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.F0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

public final class ClassRegistryMessage extends f0_2 implements y0_2 {
    private static final ClassRegistryMessage DEFAULT_INSTANCE;
    /**
     * Starts as the shared value E0_2.d rather than null.
     */
    private l0_2 classList_ = E0_2.d;

    static {
        // The default must exist before h is called and before m can return it, so both happen in
        // this static block when the class loads.
        ClassRegistryMessage classRegistryMessage = new ClassRegistryMessage();
        DEFAULT_INSTANCE = classRegistryMessage;
        f0_2.h(ClassRegistryMessage.class, classRegistryMessage);
    }

    @Override
    public final Object m(int method, f0_2 arg) {
        // Trace: method 1 gives op 0 and returns the byte 1 with no stored state; method 2 gives
        // op 1, which fails every case and returns null.
        int op = method - 1;
        if (op != 0) {
            if (op != 2) {
                if (op != 3) {
                    if (op != 4) {
                        if (op != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new BarcodeMessageBuilder(DEFAULT_INSTANCE);
                }
                return new ClassRegistryMessage();
            }
            return new F0_2(DEFAULT_INSTANCE, "", new Object[]{"", DetectionSettingsMessage.class});
        }
        return (byte) 1;
    }
}
