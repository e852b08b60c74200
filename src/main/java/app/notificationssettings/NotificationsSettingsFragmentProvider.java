package app.notificationssettings;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.notifications_settings.NotificationsSettingsFragment;

public final class NotificationsSettingsFragmentProvider implements Provider {
    public final Provider factoryProvider;

    public NotificationsSettingsFragmentProvider(Provider provider) {
        this.factoryProvider = provider;
    }

    /**
     * Each call builds a new fragment; the provider must supply a ViewModelProvider.Factory or the
     * cast throws.
     */
    @Override // Provider
    public final Object get() {
        return new NotificationsSettingsFragment((ViewModelProvider.Factory) this.factoryProvider.get());
    }
}
