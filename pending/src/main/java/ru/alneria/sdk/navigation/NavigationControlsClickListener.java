/*
 * Forwards a click, with the held DefaultNavigationControls and the clicked view, to one of five
 * static handlers selected by kind.
 */
package ru.alneria.sdk.navigation;

import android.view.View;

/**
 * Handles click events on the default navigation controls.
 */
public final class NavigationControlsClickListener implements View.OnClickListener {
    public final DefaultNavigationControls controls;

    /**
     * 0 is dashboard collapse, 1 route overview cancel, 2 dashboard toggle, 3 add road event; any
     * other value, negatives included, reaches the show-route handler.
     */
    public final int kind;
    public NavigationControlsClickListener(DefaultNavigationControls controls, int kind) {
        this.kind = kind;
        this.controls = controls;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                DefaultNavigationControls.onDashboardCollapseClick(controls, v);

                break;
            case 1:
                DefaultNavigationControls.onRouteOverviewCancelClick(controls, v);

                break;
            case 2:
                DefaultNavigationControls.onDashboardToggleClick(controls, v);

                break;
            case 3:
                DefaultNavigationControls.onAddRoadEventClick(controls, v);

                break;
            default:
                DefaultNavigationControls.onShowRouteClick(controls, v);

        }
    }
}
