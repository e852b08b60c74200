/*
 * A countdown that ticks once per second, writing the seconds left until endTimeMilliseconds into
 * the resend hint, and shows the resend button when it finishes.
 */
package app.order;

import app.databinding.ClientSectionBinding;

import android.os.CountDownTimer;

import com.quarovex.saas.directions.R;

public final class RetryCountDownTimer extends CountDownTimer {
   public final ClientSectionBinding binding;
   public final Long endTimeMilliseconds;
   public final ClientInfoViewHolder presenter;

   public RetryCountDownTimer(ClientSectionBinding binding, Long endTimeMilliseconds, ClientInfoViewHolder presenter, long millisInFuture) {
      super(millisInFuture, 1000L);
      this.binding = binding;
      this.endTimeMilliseconds = endTimeMilliseconds;
      this.presenter = presenter;
   }

   @Override
   public final void onFinish() {
      ClientInfoViewHolderKt.showResendButton(this.binding);
   }

   @Override
   public final void onTick(long millisUntilFinished) {
      // Seconds left come from the wall clock and integer division rather than from
      // millisUntilFinished, so 4500 ms left shows 4. A null endTimeMilliseconds throws on
      // unboxing at the first tick.
      this.binding.resendInfo.setText(this.binding.getRoot().getContext().getString(R.string.format_next_try, (this.endTimeMilliseconds - System.currentTimeMillis()) / 1000));
   }
}
