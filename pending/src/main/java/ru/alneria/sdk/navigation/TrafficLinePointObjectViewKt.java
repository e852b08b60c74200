package ru.alneria.sdk.navigation;

import L1.n_2;

import ru.alneria.sdk.ResourceIds;

public final class TrafficLinePointObjectViewKt {
    /**
     * Small icons ignore the control position. A type not listed throws n_2.
     */
    static final int toSmallIcon(TrafficLinePointObject.Type type) {
        switch (type) {
            case ACCIDENT:
                return ResourceIds.drawable.dgis_navigator_traffic_line_accident_small;
            case ROAD_WORKS:
                return ResourceIds.drawable.dgis_navigator_traffic_line_roadworks_small;
            case INTERMEDIATE_POINT:
                return ResourceIds.drawable.dgis_navigator_traffic_line_intermediate_point_small;
            default:
                throw new n_2();
        }
    }

    static final int toNormalIcon(TrafficLinePointObject.Type type, TrafficLineControl.PointObjectsPosition controlPosition) {
        // LEFT selects the _left drawables and RIGHT the plain ones. For example, ACCIDENT on the
        // LEFT gives dgis_navigator_traffic_line_accident_left.
        switch (controlPosition) {
            case LEFT:
                switch (type) {
                    case ACCIDENT:
                        return ResourceIds.drawable.dgis_navigator_traffic_line_accident_left;
                    case ROAD_WORKS:
                        return ResourceIds.drawable.dgis_navigator_traffic_line_roadworks_left;
                    case INTERMEDIATE_POINT:
                        return ResourceIds.drawable.dgis_navigator_traffic_line_intermediate_point_left;
                    default:
                        throw new n_2();
                }
            case RIGHT:
                switch (type) {
                    case ACCIDENT:
                        return ResourceIds.drawable.dgis_navigator_traffic_line_accident;
                    case ROAD_WORKS:
                        return ResourceIds.drawable.dgis_navigator_traffic_line_roadworks;
                    case INTERMEDIATE_POINT:
                        return ResourceIds.drawable.dgis_navigator_traffic_line_intermediate_point;
                    default:
                        throw new n_2();
                }
            // A position or type not listed throws n_2 instead of falling back to another icon.
            default:
                throw new n_2();
        }
    }
}
