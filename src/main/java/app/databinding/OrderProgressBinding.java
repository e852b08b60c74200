/*
 * Exposes a ConstraintLayout root and an OrderProgressView through getRoot and the orderProgress
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quarovex.saas.ma.ui.tracker.OrderProgressView;

public final class OrderProgressBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final OrderProgressView orderProgress;

    /**
     * Arguments come in a fixed order: root, store name, store phone, phone icon, driver name,
     * actions recycler, progress view, then two label texts; of these, only rootView and
     * orderProgress end up in fields.
     */
    public OrderProgressBinding(@NonNull ConstraintLayout rootView,
                                @NonNull TextView storeName, @NonNull TextView storePhone, @NonNull TextView storePhoneIcon, @NonNull TextView driverName,
                                @NonNull RecyclerView actionsRecycler, @NonNull OrderProgressView orderProgress,
                                @NonNull TextView storeNameText, @NonNull TextView driverNameText) {
        this.rootView = rootView;
        this.orderProgress = orderProgress;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
