/*
 * On each global layout pass, refreshes an IndoorControl's fade for kind 0, or has an
 * AddRoadEventControls update its card height later for any other kind.
 */
package ru.alneria.sdk.map;

import android.view.ViewTreeObserver;

import ru.alneria.sdk.navigation.AddRoadEventControls;

public final class ControlLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MapControl control;

    /**
     * Choose the kind to match the control's runtime type, since onGlobalLayout casts without
     * checking.
     */
    public final int kind;
    public ControlLayoutListener(MapControl control, int kind) {
        this.kind = kind;
        this.control = control;
    }

    @Override
    public final void onGlobalLayout() {
        switch (kind) {
            case 0:
                IndoorControl.refreshFade((IndoorControl)control);

                break;
            default:
                AddRoadEventControls.updateCardHeightLater((AddRoadEventControls)control);

        }
    }
}
