package com.quarovex.saas.ma.workers;

import app.checkout.DeviceRegistrar;
import javax.inject.Provider;

/**
 * Provides the {@link MigrationWorker.Factory} that the worker factory map holds for MigrationWorker.
 */
public final class MigrationWorker_Factory_Factory implements Provider<MigrationWorker.Factory> {
    private final Provider<?> appRepositoryProvider;

    private MigrationWorker_Factory_Factory(Provider<?> appRepositoryProvider) {
        this.appRepositoryProvider = appRepositoryProvider;
    }

    public static MigrationWorker_Factory_Factory create(Provider<?> appRepositoryProvider) {
        return new MigrationWorker_Factory_Factory(appRepositoryProvider);
    }

    @Override
    public MigrationWorker.Factory get() {
        return new MigrationWorker.Factory((DeviceRegistrar) appRepositoryProvider.get());
    }
}
