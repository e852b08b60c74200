/*
 * Dagger factory for StoresSearchSuggestionsFragment: each get() fetches the view-model factory
 * from the wrapped provider again and builds a new fragment with it.
 */
package app.storessuggestions;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.stores_search_suggestions.StoresSearchSuggestionsFragment;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StoresSearchSuggestionsFragmentProvider implements Factory {
    public final Provider factoryProvider;

    public StoresSearchSuggestionsFragmentProvider(Provider factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        // The cast throws if the provider yields anything other than a ViewModelProvider.Factory.
        return new StoresSearchSuggestionsFragment((ViewModelProvider.Factory) factoryProvider.get());
    }
}
