package app.reviewresult;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;


public final class ReviewResultFragmentProvider implements Provider {
   public final Provider factoryProvider;

   public ReviewResultFragmentProvider(Provider factoryProvider) {
      this.factoryProvider = factoryProvider;
   }

   /** Each call builds a new fragment with the factory fetched at that moment. */
   @Override
   public final Object get() {
      return new ReviewResultFragment((ViewModelProvider.Factory) this.factoryProvider.get());
   }
}
