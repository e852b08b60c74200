/*
 * Supplies a new DaldaRioFragment on each get(), built with whatever the injected provider yields;
 * if that is not a ViewModelProvider.Factory, the cast throws ClassCastException.
 */
package app.daldario;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.stores_control_prompt.DaldaRioFragment;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DaldaRioFragmentProvider implements Factory {
    public final Provider factoryProvider;

    public DaldaRioFragmentProvider(Provider factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        return new DaldaRioFragment((ViewModelProvider.Factory) factoryProvider.get());
    }
}
