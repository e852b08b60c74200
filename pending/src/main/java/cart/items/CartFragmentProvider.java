package cart.items;

import androidx.lifecycle.ViewModelProvider;

import app.cart.BaseCartFragment;
import app.di2.GlobalViewModelFactory;
import com.quarovex.saas.ma.ui.items_cart.CartFragment;
import di.FactoryProvider;
import di.Provider;

public final class CartFragmentProvider implements Provider {
    public final FactoryProvider factoryProvider;

    public final FactoryProvider dependencyProvider;

    public CartFragmentProvider(FactoryProvider factoryProvider, FactoryProvider dependencyProvider) {
        this.factoryProvider = factoryProvider;
        this.dependencyProvider = dependencyProvider;
    }

    /**
     * Each call builds a new fragment.
     */
    @Override
    public final Object get() {
        // The provider must yield a ViewModelProvider.Factory, or the cast throws
        // ClassCastException.
        BaseCartFragment cartFragment = new CartFragment((ViewModelProvider.Factory) factoryProvider.get());

        // This is set after construction, so it is still unset while the constructor runs.
        cartFragment.binding = (GlobalViewModelFactory) dependencyProvider.get();

        return cartFragment;
    }
}
