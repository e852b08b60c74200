/*
 * Returns, on each invoke, one of two things from the fragment: its view model factory for variant
 * 0, or the bottom sheet behavior of its binding's bottom sheet view for any other variant.
 */
package addressedit;

import app.util3.Function0;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quarovex.saas.ma.ui.address_add_edit.AddEditAddressFragment;

public final class AddEditAddressSupplier implements Function0 {
    // 0: view model factory, otherwise the bottom sheet behavior
    public final int variant;
    public final AddEditAddressFragment fragment;

    public AddEditAddressSupplier(AddEditAddressFragment addEditAddressFragment, int i) {
        this.variant = i;
        this.fragment = addEditAddressFragment;
    }

    @Override // app.util3.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return this.fragment.viewModelFactory;
            default:
                // Nothing is cached, so each call looks the behavior up again.
                return BottomSheetBehavior.from(this.fragment.getBinding().bottomSheet);
        }
    }
}
