/*
 * Injection provider that builds a new FeaturesFragment on every get call, fetching the
 * ViewModelProvider.Factory from the wrapped provider at that moment rather than once at
 * construction.
 */
package app.navigation2;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.features.FeaturesFragment;


public final class FeaturesFragmentProvider implements Provider {
   public final Provider factoryProvider;

   public FeaturesFragmentProvider(Provider factoryProvider) {
      this.factoryProvider = factoryProvider;
   }

   @Override
   public final Object get() {
      ViewModelProvider.Factory factory = (ViewModelProvider.Factory)this.factoryProvider.get();
      return new FeaturesFragment(factory);
   }
}
