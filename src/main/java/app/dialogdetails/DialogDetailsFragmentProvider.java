/*
 * Each get() builds a new DialogDetailsFragment and passes the ViewModelProvider.Factory from
 * factoryProvider into its constructor; the cast throws if the provider yields any other type.
 */
package app.dialogdetails;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.dialog_details.DialogDetailsFragment;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DialogDetailsFragmentProvider implements Factory {
    public final Provider factoryProvider;

    public DialogDetailsFragmentProvider(Provider factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        return new DialogDetailsFragment((ViewModelProvider.Factory) factoryProvider.get());
    }
}
