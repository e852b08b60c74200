package app.ui.selectonmap;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.select_on_map.SelectOnMapFragment;

import app.inject.FactoryProvider;
import app.inject.Provider;

public final class SelectOnMapFragmentProvider implements Provider {
   public final FactoryProvider factoryProvider;

   public SelectOnMapFragmentProvider(FactoryProvider factoryProvider) {
      this.factoryProvider = factoryProvider;
   }

   /**
    * Each call builds a new fragment with a factory fetched at that moment. The cast fails if the
    * provider returns another type.
    */
   @Override
   public final Object get() {
      ViewModelProvider.Factory factory = (ViewModelProvider.Factory)this.factoryProvider.get();
      return new SelectOnMapFragment(factory);
   }
}
