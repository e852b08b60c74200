/*
 * Touch listener that returns the GestureDetector's result as the consumed flag, so events the
 * detector ignores fall through to the view; kind is only stored.
 */
package app.ui.order_rate;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final public class GestureTouchListener implements View.OnTouchListener {

    public final int kind;
    public final GestureDetector gestureDetector;

    public GestureTouchListener(GestureDetector gestureDetector, int kind) {
        this.kind = kind;
        this.gestureDetector = gestureDetector;
    }

    // Every kind forwards the event to the detector.
    final public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
