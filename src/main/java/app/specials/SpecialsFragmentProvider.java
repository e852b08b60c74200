package app.specials;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.specials.SpecialsFragment;

import app.di2.GlobalViewModelFactory;

/**
 * Builds one SpecialsFragment per get() call, with the view-model factory and, set after
 * construction, the factory of the activity-wide cart view model.
 */
public final class SpecialsFragmentProvider implements Provider {
  public final Provider viewModelFactoryProvider;

  public final Provider globalFactoryProvider;

  public SpecialsFragmentProvider(Provider viewModelFactoryProvider,
                                  Provider globalFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.globalFactoryProvider = globalFactoryProvider;
  }

  @Override
  public Object get() {
    SpecialsFragment instance = new SpecialsFragment((ViewModelProvider.Factory) viewModelFactoryProvider.get());
    instance.globalViewModelFactory = (GlobalViewModelFactory) globalFactoryProvider.get();
    return instance;
  }
}
