package app.itemssearch;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import app.di2.GlobalViewModelFactory;

import com.quarovex.saas.ma.ui.items_search.ItemsSearchFragment;

/**
 * Each get() builds a new ItemsSearchFragment with the view-model factory and, set after construction, the
 * factory of the activity-wide cart view model.
 */
public final class FavoritesRepository implements Provider {
    public final Provider viewModelFactoryProvider;
    public final Provider globalFactoryProvider;

    public FavoritesRepository(Provider viewModelFactoryProvider, Provider globalFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.globalFactoryProvider = globalFactoryProvider;
    }

    @Override
    public Object get() {
        ItemsSearchFragment instance = new ItemsSearchFragment((ViewModelProvider.Factory) viewModelFactoryProvider.get());
        instance.binding = (GlobalViewModelFactory) globalFactoryProvider.get();
        return instance;
    }
}
