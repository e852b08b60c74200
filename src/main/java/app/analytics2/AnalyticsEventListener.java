/*
 * Callback that receives a named event together with its Bundle of parameters.
 */
package app.analytics2;

import android.os.Bundle;

public interface AnalyticsEventListener {
    void onEvent(String str, Bundle bundle);
}
