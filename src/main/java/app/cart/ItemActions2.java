/*
 * Combines click and shopper callbacks with an item lookup by position and an ItemSource. It also
 * exposes SharedFlows for messages, navigation, and buy, remove, increment and decrement events.
 */
package app.cart;

import android.view.View;

import com.quarovex.data.valueobject.Item;

import kotlinx.coroutines.flow.SharedFlow;

import app.analytics4.ItemSource;
import app.ui.ShopperListener;

public interface ItemActions2 extends View.OnClickListener, ShopperListener {

    SharedFlow<Object> messages();

    SharedFlow<Object> navigationEvents();

    Item getItem(int position);
    SharedFlow<Object> buyEvents();
    SharedFlow<Object> removeEvents();
    SharedFlow<Object> incrementEvents();
    SharedFlow<Object> decrementEvents();
    ItemSource getSource();

}
