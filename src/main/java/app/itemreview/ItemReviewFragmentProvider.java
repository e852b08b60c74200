package app.itemreview;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.item_review.ItemReviewFragment;

public final class ItemReviewFragmentProvider implements Provider {
   public final Provider factoryProvider;

   public ItemReviewFragmentProvider(Provider factoryProvider) {
      this.factoryProvider = factoryProvider;
   }

   /** Each call builds a new fragment with the factory fetched at that moment. */
   @Override
   public final Object get() {
      return new ItemReviewFragment((ViewModelProvider.Factory) this.factoryProvider.get());
   }
}
