package app.flow;

import androidx.lifecycle.ViewModelProvider;
import com.quarovex.saas.ma.ui.items_favs.ItemsFavsFragment;
import javax.inject.Provider;

/**
 * The favourites screen's provider in the component's fragment map: each call builds a new
 * fragment on the view-model factory. The shared factory the component also hands it is not one
 * the favourites screen takes.
 */
public final class ListOwner2 implements Provider<Object> {
    private final Provider<?> factoryProvider;

    public ListOwner2(Provider<?> factoryProvider, Provider<?> sharedFactoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public Object get() {
        return new ItemsFavsFragment((ViewModelProvider.Factory) factoryProvider.get());
    }
}
