/*
 * Defines a message type holding two int fields and a Q_2 value, with a default instance built
 * once at class load and handed to f0_2.h. Its dispatch method m uses the same request mapping as
 * ClassRegistryMessage: 1 returns the byte 1, 3 a descriptor over the default, 4 a new instance, 5
 * a BarcodeMessageBuilder, 6 the default, and any other code null.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.F0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.Q_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

public final class DetectionSettingsMessage extends f0_2 implements y0_2 {
    private static final DetectionSettingsMessage DEFAULT_INSTANCE;
    private int flags;
    private int mode;
    /**
     * Begins at the shared constant Q_2.b instead of null.
     */
    private Q_2 data = Q_2.b;

    static {
        DetectionSettingsMessage detectionSettingsMessage = new DetectionSettingsMessage();
        DEFAULT_INSTANCE = detectionSettingsMessage;
        f0_2.h(DetectionSettingsMessage.class, detectionSettingsMessage);
    }

    @Override
    public final Object m(int method, f0_2 arg) {
        // Unlike DimensionsMessage, request 1 returns a constant 1 rather than a stored state
        // byte, and no request here changes any field.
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
                return new DetectionSettingsMessage();
            }
            return new F0_2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        return (byte) 1;
    }
}
