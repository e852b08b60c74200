/*
 * Builds the order success screen for the injection graph: each get() pulls a view-model factory
 * from the wrapped provider and passes it to a new fragment.
 */
package app.ordersuccess;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.order_success.OrderSuccessFragment;

public final class OrderSuccessFragmentProvider implements Provider {
    public final Provider viewModelFactoryProvider;

    public OrderSuccessFragmentProvider(Provider viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public final Object get() {
        return new OrderSuccessFragment((ViewModelProvider.Factory) this.viewModelFactoryProvider.get());
    }
}
