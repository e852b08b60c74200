package app.nortenex;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.items_for_review.NorteNexFragment;

public final class NorteNexFragmentProvider implements Provider {
   public final Provider factoryProvider;

   public NorteNexFragmentProvider(Provider factoryProvider) {
      this.factoryProvider = factoryProvider;
   }

   /** Each call builds a new fragment with the factory fetched at that moment. */
   @Override
   public final Object get() {
      return new NorteNexFragment((ViewModelProvider.Factory) this.factoryProvider.get());
   }
}
