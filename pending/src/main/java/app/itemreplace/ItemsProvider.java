/*
 * Builds one object per invoke() call, chosen by the integer id fixed at construction. The ids
 * yield list adapters, photo delegates, cart sections, a flow or the Kotlin Unit singleton.
 * Callers hold one ItemsProvider per id and invoke it whenever they need that object. Most
 * branches construct a fresh instance on every call, so repeated invokes do not share adapters.
 */
package app.itemreplace;

import app.items.SectionAdapter;

import analytics.AdviceRepository;

import callbacks.StoreSectionAdapter;

import cart.CartItemsAdapter;
import cart.items.CartSummarySection;
import cart.items.SelectAllSection;
import cart.items.WarningsAdapter;

import app.checkout.ui.CheckWarningsAdapter;
import app.checkout.ui.FiltersAdapter;
import checkout.ItemsAdapter;

import com.quarovex.saas.ma.ui.item_replace.ItemReplaceDialog;
import com.quarovex.saas.ma.ui.items.ItemsFragment;
import com.quarovex.saas.ma.ui.items_cart.CartFragment;
import com.quarovex.saas.ma.ui.stores_control.StoresControlFragment;

import app.common.DimensionUtils;

import functions.Invokable;

import app.home.BannersSectionAdapter;

import kotlin.Unit;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.flow.FlowKt;

import app.store.control.JalroRioAdapter;

import app.jalrorio.CirclePhotoDelegate;
import app.jalrorio.MoreCirclePhotoDelegate;

import app.stores.control.StoresSectionAdapter;

public final class ItemsProvider implements Invokable {
    /**
     * Selects the branch in invoke(); it is set once and never changes, so one provider always
     * yields the same kind of object.
     */
    public final int id;

    public ItemsProvider(int i) {
        id = i;
    }

    @Override
    public final Object invoke() {
        Object result;
        KProperty[] properties;
        // Ids 9 and 16 build the same delegate, as do ids 10 and 17; ids 5 and 7 both build a
        // FiltersAdapter. Any id outside 0 to 17 silently gets a JalroRioAdapter instead of
        // throwing.
        switch (this.id) {
            case 17:
                result = new MoreCirclePhotoDelegate();
                return result;
            case 16:
                result = new CirclePhotoDelegate();
                return result;
            case 15:
                properties = CartFragment.$$delegatedProperties;
                result = new CartSummarySection();
                ((SectionAdapter)result).setShown(false, false);
                return result;
            case 14:
                properties = CartFragment.$$delegatedProperties;
                result = new CartItemsAdapter();
                return result;
            case 13:
                properties = CartFragment.$$delegatedProperties;
                result = new SelectAllSection();
                ((SectionAdapter)result).setShown(false, false);
                return result;
            case 12:
                properties = CartFragment.$$delegatedProperties;
                // The first argument is 16 run through DimensionUtils.dpToPx, not a raw 16; the
                // remaining two are passed as literals.
                result = new WarningsAdapter(DimensionUtils.dpToPx(16), 0, 14);
                return result;
            case 11:
                properties = CartFragment.$$delegatedProperties;
                // Unlike the adapter cases, this branch returns whatever FlowKt.o() yields instead
                // of constructing an object here.
                result = FlowKt.o();
                return result;
            case 10:
                result = new MoreCirclePhotoDelegate();
                return result;
            case 9:
                result = new CirclePhotoDelegate();
                return result;
            case 8:
                result = new StoresSectionAdapter();
                return result;
            case 7:
                AdviceRepository tabs = StoresControlFragment.tabsComparator;
                result = new FiltersAdapter();
                return result;
            case 6:
                properties = ItemsFragment.$$delegatedProperties;
                result = new BannersSectionAdapter(0, DimensionUtils.dpToPx(16), 1);
                return result;
            case 5:
                properties = ItemsFragment.$$delegatedProperties;
                result = new FiltersAdapter();
                return result;

            case 4:
                // Id 4 builds nothing and hands back the shared Unit singleton, so every call for
                // this id returns the same object.
                Unit unit = Unit.INSTANCE;
                return unit;
            case 3:
                // The ItemsAdapter is created with a null constructor argument.
                result = new ItemsAdapter(null);
                return result;
            case 2:
                result = new StoreSectionAdapter();
                return result;
            case 1:
                result = new CheckWarningsAdapter(true, true);
                return result;
            case 0:
                properties = ItemReplaceDialog.$$delegatedProperties;
                result = new AddressSyncContinuation2();
                return result;
            default:
                result = new JalroRioAdapter();
                return result;
        }
    }
}
