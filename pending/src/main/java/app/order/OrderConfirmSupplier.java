/*
 * Supplies values to the order-confirm fragment by code. Codes 0 through 6 each have the
 * fragment's abstractFactory create an object from the fragment and its current arguments. Code 7
 * builds a BenefitsContinuation keyed by the order UUID from the fragment args. Any other code
 * builds the "order items" text header section.
 */
package app.order;

import com.quarovex.saas.directions.R;
import com.quarovex.saas.ma.ui.order_confirm.OrderConfirmFragment;

import app.items.TextHeaderSection;
import app.nav.CommonUtils;
import app.util3.Function0;

import kotlin.reflect.KProperty;

public final class OrderConfirmSupplier implements Function0 {
   public final int type;
   public final OrderConfirmFragment fragment;

   public OrderConfirmSupplier(OrderConfirmFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      int type = this.type;
      OrderConfirmFragment fragment = this.fragment;
      KProperty[] properties;
      // The fragment and its arguments are read when invoke runs, not at construction, so the
      // result reflects the fragment's state at that moment.
      switch (type) {
         case 0:
            return fragment.abstractFactory.create(fragment, fragment.getArguments());
         case 1:
            return fragment.abstractFactory.create(fragment, fragment.getArguments());
         case 2:
            return fragment.abstractFactory.create(fragment, fragment.getArguments());
         case 3:
            return fragment.abstractFactory.create(fragment, fragment.getArguments());
         case 4:
            return fragment.abstractFactory.create(fragment, fragment.getArguments());
         case 5:
            return fragment.abstractFactory.create(fragment, fragment.getArguments());
         case 6:
            return fragment.abstractFactory.create(fragment, fragment.getArguments());
         case 7:
            properties = OrderConfirmFragment.$$delegatedProperties;
            return new BenefitsContinuation(fragment.getArgs().orderUuid);
         default:
            properties = OrderConfirmFragment.$$delegatedProperties;
            TextHeaderSection section = new TextHeaderSection(fragment.getString(R.string.label_order_items), null, null, 0, 0, 30);
            // Text size and padding are set after construction, so they replace whatever the
            // constructor chose.
            section.textSize = 13;
            // Applies the same padding of 16 to all four sides.
            section.padding = CommonUtils.createPadding(16, 16, 16, 16, "<set-?>");
            return section;
      }
   }
}
