/*
 * Builds a new CartFragment on each get call: the first provider's ViewModel factory goes to the
 * constructor, then the second provider's object is assigned to the fragment's binding field
 * before it is returned.
 */
package cart.items;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import app.cart.BaseCartFragment;
import app.di2.GlobalViewModelFactory;
import com.quarovex.saas.ma.ui.items_cart.CartFragment;

public final class CartFragmentProvider implements Provider {
    public final Provider factoryProvider;

    public final Provider dependencyProvider;

    public CartFragmentProvider(Provider factoryProvider, Provider dependencyProvider) {
        this.factoryProvider = factoryProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        BaseCartFragment cartFragment = new CartFragment((ViewModelProvider.Factory) factoryProvider.get());

        // The cast throws ClassCastException if the provider supplies another type.
        cartFragment.binding = (GlobalViewModelFactory) dependencyProvider.get();

        return cartFragment;
    }
}
