package addressedit;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.address_add_edit.AddEditAddressFragment;

import app.inject.FactoryProvider;
import app.inject.Provider;

public final class AddEditAddressFragmentFactory implements FactoryProvider {
    public final Provider factoryProvider;

    public AddEditAddressFragmentFactory(Provider provider) {
        this.factoryProvider = provider;
    }

    /**
     * Each call builds a new fragment; the provider must supply a ViewModelProvider.Factory or the
     * cast throws.
     */
    @Override // FactoryProvider
    public final Object get() {
        return new AddEditAddressFragment((ViewModelProvider.Factory) this.factoryProvider.get());
    }
}
