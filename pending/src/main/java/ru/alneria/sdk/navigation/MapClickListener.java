package ru.alneria.sdk.navigation;

import android.view.View;

import ru.alneria.sdk.map.Map;

/**
 * Handles tap events of the finish route control and the traffic and parking control.
 */
public final class MapClickListener implements View.OnClickListener {
    public final Map map;

    public final int kind;
    /**
     * kind 0 goes to FinishRouteControl.toggleParkingOn, and any other value to
     * TrafficAndParkingControl.toggleParking, both with the same map.
     */
    public MapClickListener(Map map, int kind) {
        this.kind = kind;
        this.map = map;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                FinishRouteControl.toggleParkingOn(map, v);

                break;
            default:
                TrafficAndParkingControl.toggleParking(map, v);

        }
    }
}
