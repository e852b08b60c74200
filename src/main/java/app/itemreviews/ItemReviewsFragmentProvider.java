package app.itemreviews;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.item_reviews.ItemReviewsFragment;

public final class ItemReviewsFragmentProvider implements Provider {
   public final Provider factoryProvider;

   public ItemReviewsFragmentProvider(Provider factoryProvider) {
      this.factoryProvider = factoryProvider;
   }

   /** Each call builds a new fragment with the factory fetched at that moment. */
   @Override
   public final Object get() {
      return new ItemReviewsFragment((ViewModelProvider.Factory) this.factoryProvider.get());
   }
}
