/*
 * Packs one deferred action into a Function0 selected by an integer tag: invoke casts the two
 * stored objects to the types that tag expects and then builds a paging source, removes a
 * previously registered listener, or scrolls a variant list to its selected entry. Callers must
 * pair each tag with objects of matching types, because a mismatch only surfaces as a
 * ClassCastException when invoke runs.
 */
package app.checkout;

import android.content.Context;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import app.common.DimensionUtils;
import android.database.ContentObserver;
import app.errors.PlayerEventForwarder;
import app.ui.EndOfListScrollListener;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import app.paging.FlowStateHolder;
import app.paging.MetaPagingSource;
import app.paging.PagingSourceProvider;
import app.itemdetails.VariantSectionAdapter;
import app.items.SectionAdapter;
import inputlayout.ErrorClearingTextWatcher;
import text.input.CapitalizeTextWatcher;
import text.input.PhoneInputWatcher;

import com.google.android.material.textfield.TextInputEditText;
import com.quarovex.data.valueobject.Attribute;
import com.quarovex.data.valueobject.Variant;
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.flow.MutableStateFlow;

import ru.alneria.sdk.map.MapView;

public final class ActionFactory implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The tag comes last here although invoke reads it first; first and second carry no meaning
     * until the tag is known.
     */
    public ActionFactory(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Detaches the accounts listener from the session's account manager; returning
                // Unit marks this as a side-effect-only action.
                AccountSession session = (AccountSession) first;
                AccountsUpdateListener listener = (AccountsUpdateListener) second;
                session.getAccountManager().removeOnAccountsUpdatedListener(listener);
                return Unit.INSTANCE;
            }
            case 1:
                // For the paging cases the stored function and state flow are handed to a
                // PagingSourceProvider tagged with the same number as this case, and its result is
                // returned at once, so each invoke creates a fresh provider.
                return new PagingSourceProvider((SimilarItemsPageLambda) first, 1, (MutableStateFlow) second).invoke();
            case 2:
                return new PagingSourceProvider((FetchListResponseLambda) first, 2, (MutableStateFlow) second).invoke();
            case 3:
                // Unlike its neighbours this case takes a CityPageLambda instead of a state flow
                // and passes null and 14 through to CartPagingSource unchanged.
                return new CartPagingSource((CartSyncManager) first, (CityPageLambda) second, null, 14);
            case 4:
                return new PagingSourceProvider((CitySortedWarningsLambda) first, 4, (MutableStateFlow) second).invoke();
            case 5:
                return new PagingSourceProvider((Function4) first, 5, (MutableStateFlow) second).invoke();
            case 6: {
                MutableStateFlow flow = (MutableStateFlow) first;
                CartSyncManager cartSyncManager = (CartSyncManager) second;
                // The fetch function is built here from the CartSyncManager rather than received,
                // so every invoke yields a new FlowStateHolder around the same shared flow.
                return new FlowStateHolder(new PagedFetchLambda(1, cartSyncManager, null), flow);
            }
            case 7:
                return new PagingSourceProvider((PagedFetchLambda) first, 7, (MutableStateFlow) second).invoke();
            case 8:
                return new PagingSourceProvider((ItemQueryLambda) first, 8, (MutableStateFlow) second).invoke();
            case 9:
                ((MapView) first).removeObjectTappedCallback((Function1) second);
                return Unit.INSTANCE;
            case 10:
                ((Player) first).removeListener((PlayerEventForwarder) second);
                return Unit.INSTANCE;
            case 11:
                ((Context) first).getContentResolver().unregisterContentObserver((ContentObserver) second);
                return Unit.INSTANCE;
            case 12:
                ((RecyclerView) first).removeOnScrollListener((EndOfListScrollListener) second);
                return Unit.INSTANCE;
            case 13:
                ((TextInputEditText) first).removeTextChangedListener((CapitalizeTextWatcher) second);
                return Unit.INSTANCE;
            case 14:
                ((TextInputEditText) first).removeTextChangedListener((ErrorClearingTextWatcher) second);
                return Unit.INSTANCE;
            case 15:
                ((TextInputEditText) first).removeTextChangedListener((PhoneInputWatcher) second);
                return Unit.INSTANCE;
            default: {
                // Any tag above 15 lands here, so the fields must then be an Attribute and a
                // VariantSectionAdapter.
                Attribute attribute = (Attribute) first;
                SectionAdapter adapter = (VariantSectionAdapter) second;
                // Index of the first selected variant, or -1 when none is selected
                Iterator iterator = attribute.getVariants().iterator();
                int index = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1;
                        break;
                    }
                    if (((Variant) iterator.next()).isCurrent()) {
                        break;
                    }
                    index++;
                }
                // With variants [a, b, c] where only b is current the loop stops at index 1; if
                // none is current, -1 is passed instead, together with 16 dp converted by
                // DimensionUtils.
                adapter.scrollOrDefer(index, DimensionUtils.dp(16));
                return Unit.INSTANCE;
            }
        }
    }
}
