package com.quarovex.saas.ma.workers;

import app.checkout.OrderRepository;
import javax.inject.Provider;

/**
 * Provides the {@link OrderTrackerWorker.Factory} that the worker factory map holds for OrderTrackerWorker.
 */
public final class OrderTrackerWorker_Factory_Factory implements Provider<OrderTrackerWorker.Factory> {
    private final Provider<?> ordersRepositoryProvider;

    private OrderTrackerWorker_Factory_Factory(Provider<?> ordersRepositoryProvider) {
        this.ordersRepositoryProvider = ordersRepositoryProvider;
    }

    public static OrderTrackerWorker_Factory_Factory create(Provider<?> ordersRepositoryProvider) {
        return new OrderTrackerWorker_Factory_Factory(ordersRepositoryProvider);
    }

    @Override
    public OrderTrackerWorker.Factory get() {
        return new OrderTrackerWorker.Factory((OrderRepository) ordersRepositoryProvider.get());
    }
}
