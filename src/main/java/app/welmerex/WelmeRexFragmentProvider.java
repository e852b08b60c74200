/*
 * Dagger factory that builds a new WelmeRexFragment on each get(), passing it the
 * ViewModelProvider.Factory taken from the injected provider.
 */
package app.welmerex;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.order_brief.WelmeRexFragment;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WelmeRexFragmentProvider implements Factory {
    public final Provider factoryProvider;

    public WelmeRexFragmentProvider(Provider factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        // The raw provider's result is cast; a value that is not a ViewModelProvider.Factory fails
        // here with ClassCastException.
        return new WelmeRexFragment((ViewModelProvider.Factory) factoryProvider.get());
    }
}
