package app.itemquestion;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.item_question.ItemQuestionFragment;

public final class ItemQuestionFragmentProvider implements Provider {
   public final Provider factoryProvider;

   public ItemQuestionFragmentProvider(Provider factoryProvider) {
      this.factoryProvider = factoryProvider;
   }

   /** Each call builds a new fragment with the factory fetched at that moment. */
   @Override
   public final Object get() {
      return new ItemQuestionFragment((ViewModelProvider.Factory) this.factoryProvider.get());
   }
}
