/*
 * Forwards a click, with the held DashboardControl and the clicked view, to one of five static
 * handlers on DashboardControl chosen by kind.
 */
package ru.alneria.sdk.navigation;

import android.view.View;

/**
 * Handles tap events on the dashboard control.
 */
public final class DashboardClickListener implements View.OnClickListener {
    public final DashboardControl control;

    /**
     * 0 is finish, 1 collapse, 2 expand toggle, 3 sound toggle; every other value, including
     * negatives and anything above 3, goes to the show-route tile handler.
     */
    public final int kind;
    public DashboardClickListener(DashboardControl control, int kind) {
        this.kind = kind;
        this.control = control;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                DashboardControl.onFinishClick(control, v);

                break;
            case 1:
                DashboardControl.onCollapseClick(control, v);

                break;
            case 2:
                DashboardControl.onExpandToggleClick(control, v);

                break;
            case 3:
                DashboardControl.onSoundToggleClick(control, v);

                break;
            default:
                DashboardControl.onShowRouteTileClick(control, v);

        }
    }
}
