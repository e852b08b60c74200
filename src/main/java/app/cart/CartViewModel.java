package app.cart;

import androidx.lifecycle.ViewModel;

import com.quarovex.data.valueobject.Address;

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

    /** The events as the list screens listen to them. */
    public final MutableSharedFlow<Object> getCartEvents() {
        return events;
    }

    /** The address a list filters its stores by, passed on to the screens that listen to the events. */
    public final void setFilterAddressData(Address address) {
        events.tryEmit(address);
    }

    /** A delivery address just added or picked on the map, passed on to the screens that act on it. */
    public final void addDeliveryAddress(Address address) {
        actions.tryEmit(address);
    }
}
