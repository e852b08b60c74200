package app.checkout;

import app.items.SingleChoiceAddressSection;
import app.items.DiffItem;
import app.items.SelectableSection;
import kotlin.jvm.functions.Function0;

import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Kinds 0 and 1 build cart paging sources. Kind 2 and any other kind mark the entries of the
 * second list inside the target section.
 */
public final class SelectionSyncAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object target;

    public SelectionSyncAction(Object first, Object second, Object target, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new CartPagingSource((CartSyncManager) first, (SearchRequestBuilder) second, (MutableStateFlow) target, 12);
            case 1:
                return new CartPagingSource((CartSyncManager) first, (PagedItemRequestLambda) second, (MutableStateFlow) target, 12);
            case 2: {
                List items = (List) first;
                List selected = (List) second;
                SingleChoiceAddressSection section = (SingleChoiceAddressSection) target;
                // If either list is null, nothing is marked. Entries are only ever set, never
                // cleared, so earlier checks stay. An entry missing from items gets index -1,
                // which is passed on as is. Duplicates resolve to their first equal position.
                if (items != null && selected != null) {
                    for (DiffItem item : (List<DiffItem>) selected) {
                        section.setChecked(items.indexOf(item), true);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                List items = (List) first;
                List selected = (List) second;
                SelectableSection section = (SelectableSection) target;
                // Same rules as kind 2: null lists skip marking, and missing entries give -1.
                if (items != null && selected != null) {
                    for (Object item : selected) {
                        section.setChecked(items.indexOf(item), true);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
