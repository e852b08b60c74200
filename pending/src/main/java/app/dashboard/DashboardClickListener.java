/*
 * Click listener for the dashboard activity that opens the web activity through startWebActivity
 * with arguments 1, null and 2. Both kind branches make the same call.
 */
package app.dashboard;

import android.view.View;

import app.common.IntentsKt;

import com.quarovex.saas.ma.ui.dashboard.DashboardActivity;

import kotlin.reflect.KProperty;

public final class DashboardClickListener implements View.OnClickListener {

  /**
   * Chooses the switch branch in onClick; value 0 and every other value end in the same call.
   */
  public final int kind;

  public final DashboardActivity activity;

  public DashboardClickListener(DashboardActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onClick(View it) {
    switch (kind) {
      case 0:
        DashboardActivity thiz = activity;
        KProperty<?>[] kPropertyArr = DashboardActivity.bindingProperties;
        IntentsKt.startWebActivity(thiz, 1, null, 2);
        return;
      default:
        DashboardActivity thiz2 = activity;
        KProperty<?>[] kPropertyArr2 = DashboardActivity.bindingProperties;
        IntentsKt.startWebActivity(thiz2, 1, null, 2);
        return;
    }
  }
}
