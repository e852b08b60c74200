package app.orders.list;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Builds the orders list tab (the component keeps it under this name). */
public final class CartRepository implements Factory {
    public final Provider factoryProvider;

    public CartRepository(Provider factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        return new OrderListFragment((ViewModelProvider.Factory) factoryProvider.get());
    }
}
