/*
 * Lookup tables that turn an enum constant's ordinal into a small case number for switch
 * statements over three enums. Each array has one slot per constant. A filled slot holds 1, 2, 3
 * and so on, in the order the constants are listed here, and an unfilled slot stays 0, which
 * matches no case. All three arrays are built once, when the class is first initialised.
 */
package app.torlalio.flow;

import com.quarovex.data.valueobject.OrderType;
import com.quarovex.data.valueobject.Resource;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$app$torlalio$flow$BarcodesSource;
    public static final int[] $SwitchMap$com$quarovex$data$valueobject$Resource$Status;
    public static final int[] $SwitchMap$com$quarovex$data$valueobject$OrderType;

    static {
        int[] cameraPermissionMap = new int[BarcodesSource.values().length];
        // the constant is read only for its side effects; the slots are fixed
        try {
            BarcodesSource image = BarcodesSource.IMAGE;
            cameraPermissionMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            BarcodesSource image = BarcodesSource.IMAGE;
            cameraPermissionMap[1] = 2;
        } catch (NoSuchFieldError e2) {
        }
        // Each array has one slot per constant. If BarcodesSource had fewer than two constants,
        // writing index 1 would throw an uncaught ArrayIndexOutOfBoundsException.
        $SwitchMap$app$torlalio$flow$BarcodesSource = cameraPermissionMap;
        // Example: if SUCCESS had ordinal 1, statusMap[1] would be 2, so a switch on SUCCESS goes
        // to case 2 whatever the constant's declared position.
        int[] statusMap = new int[Resource.Status.values().length];
        try {
            // A NoSuchFieldError leaves the slot at 0 instead of failing class initialisation, so
            // a constant that no longer exists simply matches no case.
            statusMap[Resource.Status.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusMap[Resource.Status.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusMap[Resource.Status.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$quarovex$data$valueobject$Resource$Status = statusMap;
        // The four order types map to 1 through 4; any constant not listed here keeps 0.
        int[] orderTypeMap = new int[OrderType.values().length];
        try {
            orderTypeMap[OrderType.STORE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            orderTypeMap[OrderType.STOCK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            orderTypeMap[OrderType.PREORDER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            orderTypeMap[OrderType.DISCOUNTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$quarovex$data$valueobject$OrderType = orderTypeMap;
    }
}
