package app.itemstop;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import app.di2.GlobalViewModelFactory;

import com.quarovex.saas.ma.ui.items_top.ItemsTopFragment;

/**
 * Each get() builds a new ItemsTopFragment with the view-model factory and, set after construction, the
 * factory of the activity-wide cart view model.
 */
public final class ItemsTopFragmentProvider implements Provider {
    public final Provider viewModelFactoryProvider;
    public final Provider globalFactoryProvider;

    public ItemsTopFragmentProvider(Provider viewModelFactoryProvider, Provider globalFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.globalFactoryProvider = globalFactoryProvider;
    }

    @Override
    public Object get() {
        ItemsTopFragment instance = new ItemsTopFragment((ViewModelProvider.Factory) viewModelFactoryProvider.get());
        instance.binding = (GlobalViewModelFactory) globalFactoryProvider.get();
        return instance;
    }
}
