/*
 * Provider that builds a new DialogDetailsFragment on each get call, taking a
 * ViewModelProvider.Factory from the wrapped provider each time. The cast fails if that provider
 * returns any other type.
 */
package app.dialog;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.dialog_details.DialogDetailsFragment;



public final class DialogDetailsFragmentFactory implements Provider {
    public final Provider factoryProvider;

    public DialogDetailsFragmentFactory(Provider factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        ViewModelProvider.Factory factory = (ViewModelProvider.Factory) factoryProvider.get();
        return new DialogDetailsFragment(factory);
    }
}
