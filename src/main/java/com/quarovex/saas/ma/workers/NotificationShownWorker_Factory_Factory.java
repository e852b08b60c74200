package com.quarovex.saas.ma.workers;

import app.checkout.OrderRepository;
import javax.inject.Provider;

/**
 * Provides the {@link NotificationShownWorker.Factory} that the worker factory map holds for NotificationShownWorker.
 */
public final class NotificationShownWorker_Factory_Factory implements Provider<NotificationShownWorker.Factory> {
    private final Provider<?> ordersRepositoryProvider;

    private NotificationShownWorker_Factory_Factory(Provider<?> ordersRepositoryProvider) {
        this.ordersRepositoryProvider = ordersRepositoryProvider;
    }

    public static NotificationShownWorker_Factory_Factory create(Provider<?> ordersRepositoryProvider) {
        return new NotificationShownWorker_Factory_Factory(ordersRepositoryProvider);
    }

    @Override
    public NotificationShownWorker.Factory get() {
        return new NotificationShownWorker.Factory((OrderRepository) ordersRepositoryProvider.get());
    }
}
