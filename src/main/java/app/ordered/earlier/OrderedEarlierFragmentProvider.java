/*
 * Supplies a new OrderedEarlierFragment on every get call, passing it the
 * ViewModelProvider.Factory obtained from the injected provider. The cast fails unless that
 * provider yields a Factory.
 */
package app.ordered.earlier;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.ordered_earlier.OrderedEarlierFragment;


public final class OrderedEarlierFragmentProvider implements Provider {
    public final Provider viewModelFactoryProvider;

    public OrderedEarlierFragmentProvider(Provider viewModelFactoryProvider2) {
        this.viewModelFactoryProvider = viewModelFactoryProvider2;
    }

    @Override
    public final Object get() {
        return new OrderedEarlierFragment((ViewModelProvider.Factory) this.viewModelFactoryProvider.get());
    }
}
