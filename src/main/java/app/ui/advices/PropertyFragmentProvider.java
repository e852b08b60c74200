package app.ui.advices;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.item_details.additional.PropertyFragment;

public final class PropertyFragmentProvider implements Provider {
   public final Provider factoryProvider;

   public PropertyFragmentProvider(Provider factoryProvider) {
      this.factoryProvider = factoryProvider;
   }

   /** Each call builds a new fragment with the factory fetched at that moment. */
   @Override
   public final Object get() {
      return new PropertyFragment((ViewModelProvider.Factory) this.factoryProvider.get());
   }
}
