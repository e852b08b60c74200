package app.dialog;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.dialog_details.DialogDetailsFragment;

import provider.FactoryProvider;

import provider.Provider;

public final class DialogDetailsFragmentFactory implements Provider {
    public final FactoryProvider factoryProvider;

    public DialogDetailsFragmentFactory(FactoryProvider factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        // Every get() builds a new fragment around the factory fetched from the provider. A
        // non-factory value throws ClassCastException.
        ViewModelProvider.Factory factory = (ViewModelProvider.Factory) factoryProvider.get();
        return new DialogDetailsFragment(factory);
    }
}
