package app.flow;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.items_favs.ItemsFavsFragment;

/**
 * Each get() builds a new ItemsFavsFragment with the view-model factory; the second provider, the
 * factory of the activity-wide view models, is held as the component hands it.
 */
public final class ListOwner2 implements Provider {
    public final Provider viewModelFactoryProvider;
    public final Provider globalFactoryProvider;

    public ListOwner2(Provider viewModelFactoryProvider, Provider globalFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.globalFactoryProvider = globalFactoryProvider;
    }

    @Override
    public Object get() {
        return new ItemsFavsFragment((ViewModelProvider.Factory) viewModelFactoryProvider.get());
    }
}
