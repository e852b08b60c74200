/*
 * A zero-argument factory that builds a new object for a screen, picked by the type code fixed at
 * construction. Codes 0 through 28 each map to one adapter, section, delegate or store, and any
 * other code yields a ProductsSuggestAdapter. Most codes only construct the object. A few also
 * configure it before returning it: the rate and share sections and the code 24 delegate start
 * hidden, and the delegate also gets Unit as its item. Code 19 builds nothing.
 */
package app.order;

import app.checkout.ui.OrdersSection;
import app.productsearch.suggest.ProductsSuggestAdapter;
import app.orders.list.AuthWarningAdapter;
import app.orders.list.FilterAdapter;
import app.orders.list.OrderItemHomeAdapter;
import app.ordered.earlier.OrderedItemAdapter;
import app.orderid.OrderAdapter;
import app.orderdetails.ActionsSection;
import app.orderdetails.IconedActionsAdapter;
import app.orderdetails.OrderItemsAdapter;
import app.orderdetails.OrderListAdapter;
import app.orderdetails.OrderRateSection;
import app.orderdetails.OrderStatusSectionAdapter;
import app.orderdetails.ShareSectionAdapter;
import app.orderdetails.SummaryAdapter;
import app.ui.advices.AdvicesAdapter;
import app.ui.order_rate.HeaderAdapter;
import app.ui.order_rate.SubjectsAdapter;
import app.items.SelectionMode;
import app.items.SectionAdapter;
import app.common.DimensionUtils;
import app.home.MelveRixDelegate;
import app.util3.Function0;
import app.citychoose.coroutines.ClearHistoryDelegate;
import app.citychoose.coroutines.RegionsCitiesSection;
import ui.bodypart.TagsAdapter;
import podcasts.PodcastsHeaderDelegate;
import podcasts.PodcastsAdapter;
import podcasts.SpeedAdapter;
import garvifen.AdviceSectionAdapter;
import cart.items.WarningsAdapter;

import androidx.lifecycle.ViewModelStore;

import com.quarovex.saas.ma.ui.advice_detail.GarviFenActivity;
import com.quarovex.saas.ma.ui.advices.AdvicesFragment;
import com.quarovex.saas.ma.ui.chat.ChatActivity;
import com.quarovex.saas.ma.ui.city_choose.CityChooseActivity;
import com.quarovex.saas.ma.ui.order_confirm.OrderConfirmFragment;
import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment;
import com.quarovex.saas.ma.ui.order_rate.OrderRateFragment;
import com.quarovex.saas.ma.ui.ordered_earlier.OrderedEarlierFragment;
import com.quarovex.saas.ma.ui.orders_on_map.MelveRixFragment;
import com.quarovex.saas.ma.ui.podcasts.PodcastsFragment;
import com.quarovex.saas.ma.ui.podcasts.SpeedDialog;
import com.quarovex.saas.ma.ui.products_search.ProductsSearchFragment;

import kotlin.Unit;
import kotlin.reflect.KProperty;

public final class ScreenFactory implements Function0 {
   public final int type;

   /**
    * The code cannot change after construction, and each invoke call creates a fresh instance
    * rather than reusing an earlier one.
    */
   public ScreenFactory(int type) {
      this.type = type;
   }

   @Override
   public final Object invoke() {
      KProperty[] properties;
      SectionAdapter section;
      switch (this.type) {
         case 0:
            properties = OrderConfirmFragment.$$delegatedProperties;
            return new PrivacyAgreementAdapter();
         case 1:
            properties = GarviFenActivity.$$delegatedProperties;
            return new AdviceSectionAdapter();
         case 2:
            properties = OrderDetailFragment.$$delegatedProperties;
            return new SummaryAdapter();
         case 3:
            properties = OrderDetailFragment.$$delegatedProperties;
            return new IconedActionsAdapter();
         case 4:
            properties = OrderDetailFragment.$$delegatedProperties;
            return new ActionsSection();
         case 5:
            properties = OrderDetailFragment.$$delegatedProperties;
            return new OrderStatusSectionAdapter();
         case 6:
            properties = OrderDetailFragment.$$delegatedProperties;
            section = new OrderRateSection();
            // The rate section is created hidden with setShown(false, false), and the share
            // section and the code 24 delegate are treated the same way.
            section.setShown(false, false);
            return section;
         case 7:
            properties = OrderDetailFragment.$$delegatedProperties;
            section = new ShareSectionAdapter();
            section.setShown(false, false);
            return section;
         case 8:
            properties = OrderDetailFragment.$$delegatedProperties;
            return new OrderListAdapter();
         case 9:
            properties = OrderDetailFragment.$$delegatedProperties;
            // The 16 dp padding value is converted to pixels by DimensionUtils.dp when the adapter
            // is built, so the result depends on the display density at that moment.
            return new WarningsAdapter(0, DimensionUtils.dp(16), 13);
         case 10:
            properties = OrderDetailFragment.$$delegatedProperties;
            return new OrderItemsAdapter();
         case 11:
            properties = AdvicesFragment.$$delegatedProperties;
            return new AdvicesAdapter();
         case 12:
            properties = OrderRateFragment.$$delegatedProperties;
            return new HeaderAdapter();
         case 13:
            properties = OrderRateFragment.$$delegatedProperties;
            // In MULTI_CHOICE mode, several subjects can be selected at once.
            return new SubjectsAdapter(SelectionMode.MULTI_CHOICE);
         case 14:
            properties = OrderRateFragment.$$delegatedProperties;
            return new OrderItemHomeAdapter();
         case 15:
            properties = OrderedEarlierFragment.$$delegatedProperties;
            return new OrderedItemAdapter();
         case 16:
            properties = OrderedEarlierFragment.$$delegatedProperties;
            return new OrderAdapter(3);
         case 17:
            return new TagsAdapter();
         case 18:
            properties = ChatActivity.$$delegatedProperties;
            // A new ViewModelStore, so view models kept in it are separate from those in any other
            // store.
            return new ViewModelStore();
         case 19:
            // Code 19 creates no object and returns Unit.
            return Unit.INSTANCE;
         case 20:
            properties = CityChooseActivity.$$delegatedProperties;
            return new ClearHistoryDelegate();
         case 21:
            properties = CityChooseActivity.$$delegatedProperties;
            return new RegionsCitiesSection();
         case 22:
            return new FilterAdapter();
         case 23:
            return new AuthWarningAdapter();
         case 24:
            // The delegate is built with three zero ints, then hidden, and then given Unit as its
            // item.
            MelveRixDelegate delegate = new MelveRixDelegate(0, 0, 0);
            delegate.setShown(false, false);
            delegate.setItem(Unit.INSTANCE);
            return delegate;
         case 25:
            properties = MelveRixFragment.$$delegatedProperties;
            return new OrdersSection();
         case 26:
            properties = PodcastsFragment.$$delegatedProperties;
            return new PodcastsHeaderDelegate();
         case 27:
            properties = PodcastsFragment.$$delegatedProperties;
            return new PodcastsAdapter();
         case 28:
            properties = SpeedDialog.$$delegatedProperties;
            return new SpeedAdapter();
         // Any code outside 0 to 28, negatives included, lands here.
         default:
            properties = ProductsSearchFragment.$$delegatedProperties;
            return new ProductsSuggestAdapter();
      }
   }
}
