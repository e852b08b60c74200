/*
 * Builds a table once at class load that maps each Resource.Status ordinal to a case number:
 * LOADING 1, SUCCESS 2, ERROR 3, and 0 for any other status.
 */
package app.ordered.earlier;

import com.quarovex.data.valueobject.Resource;

public abstract class ResourceStatusSwitchMap {
    public static final int[] $SwitchMap$com$quarovex$data$valueobject$Resource$Status;

    static {
        int[] mapping = new int[Resource.Status.values().length];
        // Each constant has its own try, so a NoSuchFieldError for one missing constant leaves
        // only that slot at 0.
        try {
            mapping[Resource.Status.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[Resource.Status.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[Resource.Status.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$quarovex$data$valueobject$Resource$Status = mapping;
    }
}
