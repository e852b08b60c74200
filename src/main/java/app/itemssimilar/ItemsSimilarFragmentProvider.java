/*
 * Injection provider for the similar-items screen. Both inner providers are queried on every
 * get(), never at construction. Their results are cast, so a provider that returns the wrong type
 * fails with ClassCastException at that call.
 */
package app.itemssimilar;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import app.cart.BaseCartFragment;
import app.di2.GlobalViewModelFactory;
import com.quarovex.saas.ma.ui.items_similar.ItemsSimilarFragment;

public final class ItemsSimilarFragmentProvider implements Provider {
    public final Provider factoryProvider;

    public final Provider dependencyProvider;

    public ItemsSimilarFragmentProvider(Provider factoryProvider, Provider dependencyProvider) {
        this.factoryProvider = factoryProvider;
        this.dependencyProvider = dependencyProvider;
    }

    /** Each call builds a new fragment; the shared factory is set after construction, as for the cart. */
    @Override
    public final Object get() {
        BaseCartFragment fragment = new ItemsSimilarFragment((ViewModelProvider.Factory) factoryProvider.get());
        // The binding field is declared on BaseCartFragment, which is why the fragment is held as
        // that type here.
        fragment.binding = (GlobalViewModelFactory) dependencyProvider.get();
        return fragment;
    }
}
