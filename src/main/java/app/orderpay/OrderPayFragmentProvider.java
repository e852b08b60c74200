/*
 * Each get builds a new OrderPayFragment from the first provider's view-model factory and also
 * calls the second provider.
 */
package app.orderpay;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

public final class OrderPayFragmentProvider implements Provider {
    /**
     * Must supply a ViewModelProvider.Factory, or the cast in get throws.
     */
    public final Provider viewModelFactoryProvider;

    public final Provider sharedHelperProvider;

    public OrderPayFragmentProvider(Provider viewModelFactoryProvider, Provider sharedHelperProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.sharedHelperProvider = sharedHelperProvider;
    }

    @Override
    public final Object get() {
        // As with the item replace dialog, the shared helper is fetched with each fragment.
        OrderPayFragment fragment = new OrderPayFragment((ViewModelProvider.Factory) this.viewModelFactoryProvider.get());
        // The returned value is dropped; the fragment gets only the factory.
        this.sharedHelperProvider.get();
        return fragment;
    }
}
