/*
 * On each get, builds a new AddressesFragment, passing the ViewModelProvider.Factory obtained from
 * the injected provider at that moment.
 */
package app.addresses;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.addresses_list.AddressesFragment;


public final class AddressesFragmentProvider implements Provider {
   public final Provider factoryProvider;

   public AddressesFragmentProvider(Provider factoryProvider) {
      this.factoryProvider = factoryProvider;
   }

   @Override
   public final Object get() {
      ViewModelProvider.Factory factory = (ViewModelProvider.Factory)this.factoryProvider.get();
      return new AddressesFragment(factory);
   }
}
