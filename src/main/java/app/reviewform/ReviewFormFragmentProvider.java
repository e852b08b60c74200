package app.reviewform;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

public final class ReviewFormFragmentProvider implements Provider {
   public final Provider factoryProvider;

   public ReviewFormFragmentProvider(Provider factoryProvider) {
      this.factoryProvider = factoryProvider;
   }

   /** Each call builds a new fragment with the factory fetched at that moment. */
   @Override
   public final Object get() {
      return new ReviewFormFragment((ViewModelProvider.Factory) this.factoryProvider.get());
   }
}
