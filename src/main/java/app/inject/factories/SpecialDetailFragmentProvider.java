/*
 * Creates a new SpecialDetailFragment on each get call. The ViewModelProvider.Factory from the
 * first provider goes into the constructor, and the second provider's value is set into the
 * fragment's globalViewModelFactory field.
 */
package app.inject.factories;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.special_detail.SpecialDetailFragment;

import app.di2.GlobalViewModelFactory;

public final class SpecialDetailFragmentProvider implements Provider {
  public final Provider viewModelFactoryProvider;

  public final Provider presenterProvider;

  public SpecialDetailFragmentProvider(Provider viewModelFactoryProvider,
                                       Provider presenterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Object get() {
    SpecialDetailFragment instance = new SpecialDetailFragment((ViewModelProvider.Factory) viewModelFactoryProvider.get());
    // The field is set only after the constructor returns, so it is still unset while the fragment
    // is being constructed.
    instance.globalViewModelFactory = (GlobalViewModelFactory) presenterProvider.get();
    return instance;
  }
}
