package app.cart;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class CartViewModel extends ViewModel {

    /**
     * These are two separate flows created with the same argument, so collectors of one never
     * receive emissions made to the other.
     */
    public final MutableSharedFlow<Object> events = SharedFlowKt.MutableSharedFlow(0, 5, BufferOverflow.SUSPEND);
    public final MutableSharedFlow<Object> actions = SharedFlowKt.MutableSharedFlow(0, 5, BufferOverflow.SUSPEND);
}
