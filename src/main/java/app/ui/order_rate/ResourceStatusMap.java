/*
 * Maps each Resource.Status ordinal to a fixed case number, LOADING 1, SUCCESS 2 and ERROR 3.
 */
package app.ui.order_rate;

import com.quarovex.data.valueobject.Resource;

// Switch table for Resource.Status constants.
abstract public class ResourceStatusMap {
    public static final int[] $SwitchMap$com$quarovex$data$valueobject$Resource$Status;

    static {
        // Sized by the enum at runtime; each write is guarded, so a constant missing at runtime
        // leaves its slot at 0, which matches no case.
        int[] table = new int[Resource.Status.values().length];
        try {
            table[Resource.Status.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            table[Resource.Status.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            table[Resource.Status.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$quarovex$data$valueobject$Resource$Status = table;
    }
}
