/*
 * A focus listener that casts its target to a different type for each code. Code 0 handles an
 * empty email field when it gains focus. Code 1 hides the keyboard once none of the given fields
 * has focus. Code 2 forwards the event to every listener registered on a custom text field. Any
 * other code pushes the focus flag into a producer channel.
 */
package app.order;

import app.databinding.ClientSectionBinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;
import com.quarovex.core.ui.widget.CustomTextInputEditText;

import java.util.Iterator;

import kotlinx.coroutines.channels.ChannelResult;
import kotlinx.coroutines.channels.ProducerScope;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
   public final int type;
   public final Object target;

   public FocusChangeHandler(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      switch (this.type) {
         case 0:
            // If the target does not match the type its code expects, the first focus change
            // throws ClassCastException.
            ClientSectionBinding binding = (ClientSectionBinding)this.target;
            if (hasFocus) {
               TextInputEditText emailField = binding.email;
               if (TextUtils.isEmpty(emailField.getText())) {
                  emailField.setText("");
                  // After the first focus gain on an empty field the listener detaches itself, so
                  // later focus changes skip this step. A non-empty field keeps the listener
                  // attached.
                  emailField.setOnFocusChangeListener(null);
               }
            }
            break;
         case 1:
            // Material's date selector fields: the keyboard hides once none of them has the focus.
            for (EditText editText : (EditText[])this.target) {
               if (editText.hasFocus()) return;
            }
            com.google.android.material.internal.ViewUtils.hideKeyboard(view);
            break;
         case 2:
            CustomTextInputEditText editText = (CustomTextInputEditText)this.target;
            Iterator iterator = editText.focusListeners.iterator();

            while(iterator.hasNext()) {
               View.OnFocusChangeListener listener = (View.OnFocusChangeListener)iterator.next();
               // Each registered listener receives the same view and flag this handler was given,
               // in the collection's iteration order.
               listener.onFocusChange(view, hasFocus);
            }
            break;
         default:
            ProducerScope scope = (ProducerScope)this.target;
            // offer never suspends. Its result and any close exception are discarded, so a value
            // the channel refuses is dropped.
            try {
               scope.offer(hasFocus);
            } catch (Throwable ignored) {
            }
            ChannelResult.Companion companion = ChannelResult.Companion;
      }
   }
}
