package app.items;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import app.di2.GlobalViewModelFactory;

import com.quarovex.saas.ma.ui.items.ItemsFragment;

/**
 * Each get() builds a new ItemsFragment with the view-model factory and, set after construction, the
 * factory of the activity-wide cart view model.
 */
public final class ItemsFragmentProvider implements Provider {
    public final Provider viewModelFactoryProvider;
    public final Provider globalFactoryProvider;

    public ItemsFragmentProvider(Provider viewModelFactoryProvider, Provider globalFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.globalFactoryProvider = globalFactoryProvider;
    }

    @Override
    public Object get() {
        ItemsFragment instance = new ItemsFragment((ViewModelProvider.Factory) viewModelFactoryProvider.get());
        instance.binding = (GlobalViewModelFactory) globalFactoryProvider.get();
        return instance;
    }
}
