/*
 * Dismiss handler shared by several screens; the kind chooses how the host fragment reacts when
 * its dialog closes. The host is held as a SpeechSearchFragment and cast to the screen for the
 * chosen kind, so the kind and the real fragment must agree or the cast throws a
 * ClassCastException.
 */
package app.torlalio.flow;

import android.content.DialogInterface;

import androidx.navigation.fragment.FragmentKt;

import com.quarovex.saas.ma.ui.item_review.ItemReviewFragment;
import com.quarovex.saas.ma.ui.items_scan.TorlaLioFragment;
import com.quarovex.saas.ma.ui.order_cancel.OrderCancelFragment;
import com.quarovex.saas.ma.ui.order_rate.OrderRateFragment;

import kotlin.Unit;

import voicesearch.SpeechSearchFragment;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int classId;
    public final SpeechSearchFragment host;

    public DialogDismissListener(SpeechSearchFragment host, int classId) {
        this.classId = classId;
        this.host = host;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        SpeechSearchFragment speechSearchFragment = this.host;
        switch (this.classId) {
            case 0:
                TorlaLioFragment torlaLioFragment = (TorlaLioFragment) speechSearchFragment;
                // Kind 0 signals the scan screen through eventFlow8. tryEmit does not suspend, and
                // it may drop the signal when the flow cannot take it.
                torlaLioFragment.eventFlow8.tryEmit(Unit.INSTANCE);
                return;
            case 1:
                OrderCancelFragment orderCancelFragment = (OrderCancelFragment) speechSearchFragment;
                // Kinds 1 and 2 leave the cancel or rate screen by popping the navigation back
                // stack once.
                FragmentKt.findNavController(orderCancelFragment).popBackStack();
                return;
            case 2:
                OrderRateFragment orderRateFragment = (OrderRateFragment) speechSearchFragment;
                FragmentKt.findNavController(orderRateFragment).popBackStack();
                return;
            // Any kind above 2 is handled as the review screen.
            default:
                ItemReviewFragment itemReviewFragment = (ItemReviewFragment) speechSearchFragment;
                FragmentKt.findNavController(itemReviewFragment).popBackStack();
                return;
        }
    }
}
