/*
 * Each get builds a new OrderCancelFragment with the view-model factory the wrapped provider
 * supplies at that call.
 */
package app.ordercancel;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.order_cancel.OrderCancelFragment;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OrderCancelFragmentProvider implements Factory {
    public final Provider factoryProvider;

    public OrderCancelFragmentProvider(Provider factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        // The cast throws unless the provider supplies a ViewModelProvider.Factory.
        return new OrderCancelFragment((ViewModelProvider.Factory) factoryProvider.get());
    }
}
