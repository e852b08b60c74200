/*
 * Runnable that dismisses the wrapped popup window when run. Every branch of the switch performs
 * the same dismissal, so the mode value has no effect on the result.
 */
package app.checkout.ui;

import android.widget.PopupWindow;

public final class PopupDismisser implements Runnable {
    /**
     * Must be non-null by the time run is called, or dismiss throws NullPointerException.
     */
    public final PopupWindow window;
    public final int mode;

    public PopupDismisser(PopupWindow window, int mode) {
        this.window = window;
        this.mode = mode;
    }

    @Override
    public void run() {
        PopupWindow popup;
        switch (this.mode) {
            case 0:
                popup = this.window;
                popup.dismiss();
                break;
            case 1:
                popup = this.window;
                popup.dismiss();
                break;
            case 2:
                popup = this.window;
                popup.dismiss();
                break;
            default:
                popup = this.window;
                popup.dismiss();
                break;
        }
    }
}
