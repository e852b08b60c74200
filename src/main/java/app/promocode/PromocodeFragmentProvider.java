/*
 * Builds the promo code screen for the injection graph: each get() fetches a view-model factory
 * from the wrapped provider and hands it to a new fragment.
 */
package app.promocode;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.promocode.PromocodeFragment;

public final class PromocodeFragmentProvider implements Provider {
    public final Provider viewModelFactoryProvider;

    public PromocodeFragmentProvider(Provider viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public final Object get() {
        return new PromocodeFragment((ViewModelProvider.Factory) this.viewModelFactoryProvider.get());
    }
}
