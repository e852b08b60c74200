package app.cart;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class CartViewModel extends ViewModel {

    /**
     * These are two separate flows created with the same argument, so collectors of one never
     * receive emissions made to the other.
     */
    public final SharedFlowImpl events = SharedFlowKt.b(5);
    public final SharedFlowImpl actions = SharedFlowKt.b(5);
}
