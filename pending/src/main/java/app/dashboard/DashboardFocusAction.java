/*
 * Producer that moves input focus within the dashboard activity's binding and returns Unit. Kind 0
 * focuses firstInput, while kind 1 and any other value focus secondInput. The binding is fetched
 * when invoke runs, so the activity must have its binding available by then.
 */
package app.dashboard;

import app.util3.Producer;

import com.quarovex.saas.ma.ui.dashboard.DashboardActivity;

import kotlin.Unit;
import kotlin.reflect.KProperty;

public final class DashboardFocusAction implements Producer {

  public final int kind;

  public final DashboardActivity activity;

  public DashboardFocusAction(DashboardActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        DashboardActivity dashboardActivity = activity;
        KProperty<?>[] kPropertyArr = DashboardActivity.bindingProperties;
        dashboardActivity.getBinding().firstInput.requestFocus();
        return Unit.INSTANCE;
      case 1:
        DashboardActivity dashboardActivity2 = activity;
        KProperty<?>[] kPropertyArr2 = DashboardActivity.bindingProperties;
        dashboardActivity2.getBinding().secondInput.requestFocus();
        return Unit.INSTANCE;
      // Values other than 0 and 1 get the same focus target as 1.
      default:
        DashboardActivity dashboardActivity3 = activity;
        KProperty<?>[] kPropertyArr3 = DashboardActivity.bindingProperties;
        dashboardActivity3.getBinding().secondInput.requestFocus();
        return Unit.INSTANCE;
    }
  }
}
