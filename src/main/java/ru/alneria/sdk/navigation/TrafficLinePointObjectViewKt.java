/*
 * Maps traffic line point object types to drawable ids, with a small variant that ignores position
 * and a normal variant picked by the control's LEFT or RIGHT position.
 */
package ru.alneria.sdk.navigation;

import kotlin.NoWhenBranchMatchedException;

import ru.alneria.sdk.ResourceIds;

public final class TrafficLinePointObjectViewKt {
    /**
     * Small icons ignore the control position. A type not listed throws NoWhenBranchMatchedException.
     */
    static final int toSmallIcon(TrafficLinePointObject.Type type) {
        // A null type throws NullPointerException at the switch, before any case is tried.
        switch (type) {
            case ACCIDENT:
                return ResourceIds.drawable.dgis_navigator_traffic_line_accident_small;
            case ROAD_WORKS:
                return ResourceIds.drawable.dgis_navigator_traffic_line_roadworks_small;
            case INTERMEDIATE_POINT:
                return ResourceIds.drawable.dgis_navigator_traffic_line_intermediate_point_small;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Switches on the position first and then on the type, so a null position fails before the
     * type is looked at, and a null type fails in the inner switch.
     */
    static final int toNormalIcon(TrafficLinePointObject.Type type, TrafficLineControl.PointObjectsPosition controlPosition) {
        switch (controlPosition) {
            // LEFT uses the drawables with the _left suffix.
            case LEFT:
                switch (type) {
                    case ACCIDENT:
                        return ResourceIds.drawable.dgis_navigator_traffic_line_accident_left;
                    case ROAD_WORKS:
                        return ResourceIds.drawable.dgis_navigator_traffic_line_roadworks_left;
                    case INTERMEDIATE_POINT:
                        return ResourceIds.drawable.dgis_navigator_traffic_line_intermediate_point_left;
                    // Each inner default throws rather than falling through to the next position
                    // case.
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            // RIGHT uses the unsuffixed drawables; for example, ACCIDENT gives
            // dgis_navigator_traffic_line_accident at RIGHT and
            // dgis_navigator_traffic_line_accident_left at LEFT.
            case RIGHT:
                switch (type) {
                    case ACCIDENT:
                        return ResourceIds.drawable.dgis_navigator_traffic_line_accident;
                    case ROAD_WORKS:
                        return ResourceIds.drawable.dgis_navigator_traffic_line_roadworks;
                    case INTERMEDIATE_POINT:
                        return ResourceIds.drawable.dgis_navigator_traffic_line_intermediate_point;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            // A position or type not listed throws NoWhenBranchMatchedException instead of falling back to another icon.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
