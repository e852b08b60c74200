package app.flow;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import app.di2.GlobalViewModelFactory;

import com.quarovex.saas.ma.ui.items_favs.ItemsFavsFragment;

/**
 * Each get() builds a new ItemsFavsFragment with the view-model factory and, set after construction, the
 * factory of the activity-wide cart view model.
 */
public final class ItemsFavsFragmentProvider implements Provider {
    public final Provider viewModelFactoryProvider;
    public final Provider globalFactoryProvider;

    public ItemsFavsFragmentProvider(Provider viewModelFactoryProvider, Provider globalFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.globalFactoryProvider = globalFactoryProvider;
    }

    @Override
    public Object get() {
        ItemsFavsFragment instance = new ItemsFavsFragment((ViewModelProvider.Factory) viewModelFactoryProvider.get());
        instance.binding = (GlobalViewModelFactory) globalFactoryProvider.get();
        return instance;
    }
}
