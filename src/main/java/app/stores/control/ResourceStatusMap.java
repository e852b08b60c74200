/*
 * Maps Resource.Status ordinals to switch case numbers: LOADING 1, SUCCESS 2, ERROR 3. Other
 * statuses, and any listed one missing at run time, read 0.
 */
package app.stores.control;

import com.quarovex.data.valueobject.Resource;

public abstract class ResourceStatusMap {
    public static final int[] $SwitchMap$com$quarovex$data$valueobject$Resource$Status;

    static {
        int[] mapping = new int[Resource.Status.values().length];
        try {
            mapping[Resource.Status.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Resource.Status.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Resource.Status.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$quarovex$data$valueobject$Resource$Status = mapping;
    }
}
