/*
 * Wraps a message instance by passing it to the superclass constructor. Several message classes
 * here return it from their dispatch method for request 5.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b0;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

public final class BarcodeMessageBuilder extends b0 implements y0_2 {
    public BarcodeMessageBuilder(f0_2 message) {
        super(message);
    }
}
