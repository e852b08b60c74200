package app.notifications;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.notifications.NotificationsFragment;

public final class NotificationsFragmentProvider implements Provider {
    public final Provider factoryProvider;

    public NotificationsFragmentProvider(Provider provider) {
        this.factoryProvider = provider;
    }

    /**
     * Each call builds a new fragment; the provider must supply a ViewModelProvider.Factory or the
     * cast throws.
     */
    @Override // Provider
    public final Object get() {
        return new NotificationsFragment((ViewModelProvider.Factory) this.factoryProvider.get());
    }
}
