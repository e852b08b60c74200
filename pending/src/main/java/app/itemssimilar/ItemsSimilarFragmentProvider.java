package app.itemssimilar;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import app.di2.GlobalViewModelFactory;

import com.quarovex.saas.ma.ui.items_similar.ItemsSimilarFragment;

/**
 * Each get() builds a new ItemsSimilarFragment with the view-model factory and, set after construction, the
 * factory of the activity-wide cart view model.
 */
public final class ItemsSimilarFragmentProvider implements Provider {
    public final Provider viewModelFactoryProvider;
    public final Provider globalFactoryProvider;

    public ItemsSimilarFragmentProvider(Provider viewModelFactoryProvider, Provider globalFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.globalFactoryProvider = globalFactoryProvider;
    }

    @Override
    public Object get() {
        ItemsSimilarFragment instance = new ItemsSimilarFragment((ViewModelProvider.Factory) viewModelFactoryProvider.get());
        instance.binding = (GlobalViewModelFactory) globalFactoryProvider.get();
        return instance;
    }
}
