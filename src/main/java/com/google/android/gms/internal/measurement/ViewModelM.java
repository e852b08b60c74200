/*
 * Holds two injected providers in public final fields, which the constructor sets once; a caller
 * gets a value from each through get() when it needs one.
 */
package com.google.android.gms.internal.measurement;

import javax.inject.Provider;

/**
 * The providers of the mega-goods detail view model's dependencies.
 */
public final class ViewModelM {
    public final Provider<?> cityDataSourceProvider;
    public final Provider<?> cartSyncManagerProvider;

    public ViewModelM(Provider<?> cityDataSourceProvider, Provider<?> cartSyncManagerProvider) {
        this.cityDataSourceProvider = cityDataSourceProvider;
        this.cartSyncManagerProvider = cartSyncManagerProvider;
    }
}
