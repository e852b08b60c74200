package app.inject.factories;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.special_detail.SpecialDetailFragment;

import app.di2.GlobalViewModelFactory;
import app.inject.FactoryProvider;
import app.inject.Provider;

/**
 * Builds one SpecialDetailFragment per get() call; fields are public and final, so both providers
 * are fixed at construction.
 */
public final class SpecialDetailFragmentProvider implements Provider {
  public final FactoryProvider viewModelFactoryProvider;

  public final FactoryProvider presenterProvider;

  public SpecialDetailFragmentProvider(FactoryProvider viewModelFactoryProvider,
                                       FactoryProvider presenterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Object get() {
    SpecialDetailFragment instance = new SpecialDetailFragment((ViewModelProvider.Factory) viewModelFactoryProvider.get());
    // Set after construction, so the fragment's constructor runs before this field has a value.
    // The cast throws ClassCastException if the provider yields another type.
    instance.globalViewModelFactory = (GlobalViewModelFactory) presenterProvider.get();
    return instance;
  }
}
