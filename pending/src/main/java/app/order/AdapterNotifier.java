/*
 * Tells the section adapter that its first item changed and passes an Integer payload picked by
 * the action code: 1 for action 0 and 2 for any other value.
 */
package app.order;

import app.util3.Function0;

import kotlin.Unit;

public final class AdapterNotifier implements Function0 {
   public final int action;
   public final ClientSectionAdapter adapter;

   public AdapterNotifier(ClientSectionAdapter adapter, int action) {
      this.action = action;
      this.adapter = adapter;
   }

   @Override
   public final Object invoke() {
      switch (this.action) {
         case 0:
            Integer action4 = 1;
            // The range (0, 1) covers only the item at position 0.
            this.adapter.notifyItemRangeChanged(0, 1, action4);
            return Unit.INSTANCE;
         default:
            Integer action3 = 2;
            this.adapter.notifyItemRangeChanged(0, 1, action3);
            return Unit.INSTANCE;
      }
   }
}
