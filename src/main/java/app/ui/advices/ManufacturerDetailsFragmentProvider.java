package app.ui.advices;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.item_details.additional.ManufacturerDetailsFragment;

public final class ManufacturerDetailsFragmentProvider implements Provider {
   public final Provider factoryProvider;

   public ManufacturerDetailsFragmentProvider(Provider factoryProvider) {
      this.factoryProvider = factoryProvider;
   }

   /** Each call builds a new fragment with the factory fetched at that moment. */
   @Override
   public final Object get() {
      return new ManufacturerDetailsFragment((ViewModelProvider.Factory) this.factoryProvider.get());
   }
}
