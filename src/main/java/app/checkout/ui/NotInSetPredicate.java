/*
 * Predicate over Check values that answers true when the chosen id is absent from the set. Mode 1
 * tests the check's own id, while mode 0 and every other mode test its store's id. The ids are
 * boxed Longs, so the set must hold Long elements: an Integer 5 never matches a Long 5.
 */
package app.checkout.ui;

import com.quarovex.data.valueobject.Check;

import kotlin.jvm.functions.Function1;

import java.util.Set;

public final class NotInSetPredicate implements Function1 {
    public final Set ids;
    public final int mode;

    public NotInSetPredicate(Set ids, int mode) {
        this.ids = ids;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object value) {
        boolean result;
        // A non-Check argument throws ClassCastException here, before the set is consulted.
        Check check = (Check) value;
        switch (mode) {
            case 0: {
                Set set = this.ids;
                Long storeId = check.getStore().getId();
                boolean containsResult = set.contains(storeId);
                result = !containsResult;
                break;
            }
            case 1: {
                Set set = this.ids;
                Long checkId = check.getId();
                boolean containsResult = set.contains(checkId);
                result = !containsResult;
                break;
            }
            default: {
                Set set = this.ids;
                Long storeId = check.getStore().getId();
                boolean containsResult = set.contains(storeId);
                result = !containsResult;
                break;
            }
        }
        return result;
    }
}
