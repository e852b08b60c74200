package app.compatibility;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.compatibility.CompatibilityFragment;

public final class CompatibilityFragmentProvider implements Provider {
   public final Provider factoryProvider;

   public CompatibilityFragmentProvider(Provider factoryProvider) {
      this.factoryProvider = factoryProvider;
   }

   /** Each call builds a new fragment with the factory fetched at that moment. */
   @Override
   public final Object get() {
      return new CompatibilityFragment((ViewModelProvider.Factory) this.factoryProvider.get());
   }
}
