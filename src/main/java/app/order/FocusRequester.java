/*
 * Moves input focus to one field of the client section binding, chosen by the code: name for 0,
 * email for 1, and phone for any other value. It always returns Unit.
 */
package app.order;

import app.databinding.ClientSectionBinding;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class FocusRequester implements Function0 {
   public final int type;
   public final ClientSectionBinding binding;

   public FocusRequester(ClientSectionBinding binding, int type) {
      this.type = type;
      this.binding = binding;
   }

   @Override
   public final Object invoke() {
      switch (this.type) {
         case 0:
            this.binding.name.requestFocus();
            return Unit.INSTANCE;
         case 1:
            this.binding.email.requestFocus();
            return Unit.INSTANCE;
         default:
            this.binding.phone.requestFocus();
            return Unit.INSTANCE;
      }
   }
}
