/*
 * Shared stateless listener that cancels the dialog whichever button is pressed.
 */
package cart.items;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final static DialogCancelListener INSTANCE = new DialogCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is ignored, so every button cancels.
        dialog.cancel();
    }
}
