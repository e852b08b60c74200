package app.cart;

import android.view.View;

import com.quarovex.data.valueobject.Item;

import kotlinx.coroutines.flow.SharedFlowImpl;

import app.analytics4.ItemSource;
import app.ui.ShopperListener;

/**
 * Also a click listener, so one implementation handles view clicks and publishes the per-action
 * event flows below.
 */
public interface ItemActions2 extends View.OnClickListener, ShopperListener {

    SharedFlowImpl messages();

    SharedFlowImpl navigationEvents();

    Item getItem(int position);
    SharedFlowImpl buyEvents();
    SharedFlowImpl removeEvents();
    SharedFlowImpl incrementEvents();
    SharedFlowImpl decrementEvents();
    ItemSource getSource();

}
