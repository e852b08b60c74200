/*
 * Gives the injector the item details screen, reading both providers again on each request. The
 * first supplies the screen's own view-model factory, and the second supplies the
 * GlobalViewModelFactory placed in its binding field.
 */
package app.itemdetails;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import app.cart.BaseCartFragment;
import app.di2.GlobalViewModelFactory;
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment;

public final class ItemDetailsFragmentProvider implements Provider {
    public final Provider factoryProvider;

    public final Provider dependencyProvider;

    public ItemDetailsFragmentProvider(Provider factoryProvider, Provider dependencyProvider) {
        this.factoryProvider = factoryProvider;
        this.dependencyProvider = dependencyProvider;
    }

    /** Each call builds a new fragment; the shared factory is set after construction, as for the cart. */
    @Override
    public final Object get() {
        BaseCartFragment fragment = new ItemDetailsFragment((ViewModelProvider.Factory) factoryProvider.get());
        // If the provider returns another type, this cast throws a ClassCastException at get(),
        // after the fragment has already been built.
        fragment.binding = (GlobalViewModelFactory) dependencyProvider.get();
        return fragment;
    }
}
