/*
 * Defines a message type with width and height ints whose static setters also record, in a bit
 * mask, which of the two were set. newBuilder casts the default instance's d() result to
 * ClassRegistryMessageBuilder, the same builder type that m creates for request 5. Request 1 of m
 * reports a stored state byte. Any request outside 1 and 3 to 6 overwrites that byte according to
 * whether the argument is null.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.F0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

public final class DimensionsMessage extends f0_2 implements y0_2 {
    private static final DimensionsMessage DEFAULT_INSTANCE;
    /**
     * Bit 1 marks width as set and bit 2 marks height, so setting both gives 3. The getters ignore
     * these bits and return 0 for an unset field.
     */
    private int presentFields;
    private int width;
    private int height;
    /**
     * Starts at 2, which request 1 of m returns until another request stores 1 (non-null argument)
     * or 0 (null argument).
     */
    private byte initializedState = 2;

    static {
        DimensionsMessage dimensionsMessage = new DimensionsMessage();
        DEFAULT_INSTANCE = dimensionsMessage;
        f0_2.h(DimensionsMessage.class, dimensionsMessage);
    }

    public static ClassRegistryMessageBuilder newBuilder() {
        return (ClassRegistryMessageBuilder) DEFAULT_INSTANCE.d();
    }

    /**
     * Static, so the caller passes the target instance, which must be non-null. Setting width
     * again only overwrites the value, because the OR leaves bit 1 set.
     */
    public static void setWidth(DimensionsMessage dimensionsMessage, int value) {
        dimensionsMessage.presentFields |= 1;
        dimensionsMessage.width = value;
    }

    /**
     * Same pattern as setWidth but with bit 2; for example, setHeight after setWidth leaves
     * presentFields at 3.
     */
    public static void setHeight(DimensionsMessage dimensionsMessage, int value) {
        dimensionsMessage.presentFields |= 2;
        dimensionsMessage.height = value;
    }

    @Override
    public final Object m(int method, f0_2 arg) {
        int op = method - 1;
        // Stays false unless the fall-through branch sees a non-null argument.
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
                    return new ClassRegistryMessageBuilder(DEFAULT_INSTANCE);
                }
                return new DimensionsMessage();
            }
            return new F0_2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        // Reached for method 1 and boxes whatever state the last fall-through request stored, or 2
        // if none has run.
        return Byte.valueOf(this.initializedState);
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }
}
