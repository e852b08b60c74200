/*
 * Each get builds a new OrdersFragment with the view-model factory the wrapped provider supplies
 * at that moment.
 */
package app.orders;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.orders.OrdersFragment;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OrdersFragmentProvider implements Factory {
    public final Provider factoryProvider;

    public OrdersFragmentProvider(Provider factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        // Throws ClassCastException if the factory provider yields anything else.
        return new OrdersFragment((ViewModelProvider.Factory) factoryProvider.get());
    }
}
