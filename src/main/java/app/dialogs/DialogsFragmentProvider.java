/*
 * Each get() creates a fresh DialogsFragment with the view model factory taken from
 * factoryProvider at that call; any other type from the provider fails the cast.
 */
package app.dialogs;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.dialogs.DialogsFragment;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DialogsFragmentProvider implements Factory {
    public final Provider factoryProvider;

    public DialogsFragmentProvider(Provider factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        return new DialogsFragment((ViewModelProvider.Factory) factoryProvider.get());
    }
}
