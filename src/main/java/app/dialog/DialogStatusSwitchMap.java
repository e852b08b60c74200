/*
 * Lookup table from Resource.Status ordinals to case numbers 1, 2 and 3 for LOADING, SUCCESS and
 * ERROR.
 */
package app.dialog;

import com.quarovex.data.valueobject.Resource;

/**
 * Maps Resource.Status ordinals to switch case indexes.
 */
public abstract class DialogStatusSwitchMap {
    public static final int[] $SwitchMap$com$quarovex$data$valueobject$Resource$Status;

    static {
        int[] statusMap = new int[Resource.Status.values().length];
        // Each entry is set in its own try block, so a constant missing at run time leaves its
        // slot at 0 instead of failing class loading.
        try {
            statusMap[Resource.Status.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[Resource.Status.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[Resource.Status.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$quarovex$data$valueobject$Resource$Status = statusMap;
    }
}
