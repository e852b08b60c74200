package app.addresses;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.addresses_list.AddressesFragment;

import inject.FactoryProvider;
import inject.Provider;

/**
 * Every get() reads the factory afresh and returns a new AddressesFragment. A value that is not a
 * ViewModelProvider.Factory throws ClassCastException.
 */
public final class AddressesFragmentFactory implements Provider {
   public final FactoryProvider factoryProvider;

   public AddressesFragmentFactory(FactoryProvider factoryProvider) {
      this.factoryProvider = factoryProvider;
   }

   @Override
   public final Object get() {
      ViewModelProvider.Factory factory = (ViewModelProvider.Factory)this.factoryProvider.get();
      return new AddressesFragment(factory);
   }
}
