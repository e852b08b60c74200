/*
 * Producer bound to a profile edit fragment. Type 0 focuses the binding's firstInput and returns
 * Unit, while any other type returns the fragment's viewModelFactory field instead.
 */
package app.main;

import app.util3.Producer;

import com.quarovex.saas.ma.ui.profile_edit.ProfileEditFragment;

import kotlin.Unit;
import kotlin.reflect.KProperty;

public final class ProfileEditFocusAction implements Producer {

  public final int type;

  public final ProfileEditFragment fragment;

  public ProfileEditFocusAction(ProfileEditFragment fragment, int type) {
    this.type = type;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    switch (type) {
      case 0:
        ProfileEditFragment profileEditFragment = fragment;
        KProperty<?>[] delegatedProperties = ProfileEditFragment.delegatedProperties;
        profileEditFragment.getBinding().firstInput.requestFocus();
        return Unit.INSTANCE;
      // Callers that pass a non-zero type get the factory object rather than Unit.
      default:
        return fragment.viewModelFactory;
    }
  }
}
