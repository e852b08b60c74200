/*
 * Builds a new AddEditAddressFragment on every get call and passes it a ViewModelProvider.Factory
 * fetched fresh from the wrapped provider, which must yield that type.
 */
package addressedit;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.address_add_edit.AddEditAddressFragment;


public final class AddEditAddressFragmentFactory implements Provider {
    public final Provider factoryProvider;

    public AddEditAddressFragmentFactory(Provider provider) {
        this.factoryProvider = provider;
    }

    @Override // Provider
    public final Object get() {
        return new AddEditAddressFragment((ViewModelProvider.Factory) this.factoryProvider.get());
    }
}
