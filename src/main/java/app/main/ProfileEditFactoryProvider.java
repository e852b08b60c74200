/*
 * Provider that builds a new ProfileEditFragment on every get, passing it the
 * ViewModelProvider.Factory obtained from the wrapped provider.
 */
package app.main;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;


import com.quarovex.saas.ma.ui.profile_edit.ProfileEditFragment;

public final class ProfileEditFactoryProvider implements Provider {

  public final Provider factoryProvider;
  public ProfileEditFactoryProvider(Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // Throws ClassCastException if the wrapped provider yields anything other than a factory.
    ViewModelProvider.Factory factory = (ViewModelProvider.Factory) factoryProvider.get();
    return new ProfileEditFragment(factory);
  }
}
