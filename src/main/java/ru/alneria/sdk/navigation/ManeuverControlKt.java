/*
 * Helpers that turn route instructions into maneuver icons. toIcon asks the native
 * NavigationGlobal lookup for the instruction's maneuver, then picks a drawable and a boolean for
 * it, taking the road rule into account. isIndoorInstruction tests whether the extra info marks an
 * indoor enter, exit or floor change.
 */
package ru.alneria.sdk.navigation;

import kotlin.NoWhenBranchMatchedException;

import ru.alneria.sdk.ResourceIds;
import ru.alneria.sdk.routing.ExtraInstructionInfo;
import ru.alneria.sdk.routing.RoadRule;
import ru.alneria.sdk.routing.RouteInstruction;

public final class ManeuverControlKt {
    /**
     * True if any of the three indoor pedestrian flags is set; evaluation stops at the first true
     * one, and a null info throws NullPointerException.
     */
    static final boolean isIndoorInstruction(ExtraInstructionInfo info) {
        return info.isPedestrianIndoorEnter() || info.isPedestrianIndoorExit() || info.isPedestrianIndoorFloorChange();
    }

    /**
     * Returns null for ROAD_CROSSING and NONE, so callers must handle a missing icon. Every other
     * listed maneuver gets a ManeuverIcon whose second argument is false for start, finish and
     * plain crossroad turns, and isLeftHandTraffic for U-turns and every roundabout maneuver.
     */
    static final ManeuverIcon toIcon(RouteInstruction instruction, RoadRule roadRule) {
        ManeuverIcon icon;
        resolve: {
            // Only RoadRule.LEFT_HAND_TRAFFIC counts as left-hand; any other rule, and a null
            // roadRule, gives false, because this reference comparison never dereferences
            // roadRule.
            boolean isLeftHandTraffic = roadRule == RoadRule.LEFT_HAND_TRAFFIC;
            // The maneuver comes from native code working on the instruction's extra info, not
            // from the instruction itself.
            InstructionManeuver maneuver = NavigationGlobal.getInstructionManeuver(instruction.getExtraInstructionInfo());
            // A null maneuver makes this switch throw NullPointerException. A constant not listed
            // reaches the default and throws NoWhenBranchMatchedException.
            switch (maneuver) {
                case START:
                    icon = new ManeuverIcon(ResourceIds.drawable.dgis_ic_maneuver_start_light, false);
                    break resolve;
                case FINISH:
                    icon = new ManeuverIcon(ResourceIds.drawable.dgis_ic_maneuver_finish, false);
                    break resolve;
                case ROAD_CROSSING:
                    icon = null;
                    break resolve;
                case CROSSROAD_STRAIGHT:
                    icon = new ManeuverIcon(ResourceIds.drawable.dgis_ic_maneuver_start_light, false);
                    break resolve;
                case CROSSROAD_SLIGHTLY_LEFT:
                    icon = new ManeuverIcon(ResourceIds.drawable.dgis_ic_maneuver_crossroad_slightly_left, false);
                    break resolve;
                case CROSSROAD_LEFT:
                    icon = new ManeuverIcon(ResourceIds.drawable.dgis_ic_maneuver_crossroad_left_light, false);
                    break resolve;
                case CROSSROAD_SHARPLY_LEFT:
                    icon = new ManeuverIcon(ResourceIds.drawable.dgis_ic_maneuver_crossroad_sharply_left, false);
                    break resolve;
                case CROSSROAD_SLIGHTLY_RIGHT:
                    icon = new ManeuverIcon(ResourceIds.drawable.dgis_ic_maneuver_crossroad_slightly_right, false);
                    break resolve;
                case CROSSROAD_RIGHT:
                    icon = new ManeuverIcon(ResourceIds.drawable.dgis_ic_maneuver_crossroad_right_light, false);
                    break resolve;
                case CROSSROAD_SHARPLY_RIGHT:
                    icon = new ManeuverIcon(ResourceIds.drawable.dgis_ic_maneuver_crossroad_sharply_right, false);
                    break resolve;
                case CROSSROAD_KEEP_LEFT:
                    icon = new ManeuverIcon(ResourceIds.drawable.dgis_ic_maneuver_crossroad_keep_left, false);
                    break resolve;
                case CROSSROAD_KEEP_RIGHT:
                    icon = new ManeuverIcon(ResourceIds.drawable.dgis_ic_maneuver_crossroad_keep_right, false);
                    break resolve;
                case CROSSROAD_UTURN:
                    // CROSSROAD_UTURN keeps one drawable on both traffic sides and varies only the
                    // second argument.
                    icon = new ManeuverIcon(ResourceIds.drawable.dgis_ic_maneuver_crossroad_uturn, isLeftHandTraffic);
                    break resolve;
                case ROUNDABOUT_FORWARD:
                    // ROUNDABOUT_FORWARD, BACKWARD and EXIT likewise keep one drawable and vary
                    // only the boolean.
                    icon = new ManeuverIcon(ResourceIds.drawable.dgis_ic_maneuver_roundabout_forward, isLeftHandTraffic);
                    break resolve;
                case ROUNDABOUT_LEFT_45:
                    // iconRes is declared in this case but scoped to the whole switch, so the
                    // later roundabout cases reuse it; each case assigns it on both branches
                    // before reading it, as definite assignment requires.
                    int iconRes;
                    // For angled roundabout turns the side is mirrored on left-hand roads: a left
                    // turn uses the right drawable of the same angle, and vice versa.
                    if (!isLeftHandTraffic) {
                        iconRes = ResourceIds.drawable.dgis_ic_maneuver_roundabout_left_45;
                    } else {
                        iconRes = ResourceIds.drawable.dgis_ic_maneuver_roundabout_right_45;
                    }

                    // Example: ROUNDABOUT_LEFT_45 under LEFT_HAND_TRAFFIC gives
                    // ManeuverIcon(roundabout_right_45, true); under any other rule it gives
                    // ManeuverIcon(roundabout_left_45, false).
                    icon = new ManeuverIcon(iconRes, isLeftHandTraffic);
                    break resolve;
                case ROUNDABOUT_LEFT_90:
                    if (!isLeftHandTraffic) {
                        iconRes = ResourceIds.drawable.dgis_ic_maneuver_roundabout_left_90;
                    } else {
                        iconRes = ResourceIds.drawable.dgis_ic_maneuver_roundabout_right_90;
                    }

                    icon = new ManeuverIcon(iconRes, isLeftHandTraffic);
                    break resolve;
                case ROUNDABOUT_LEFT_135:
                    if (!isLeftHandTraffic) {
                        iconRes = ResourceIds.drawable.dgis_ic_maneuver_roundabout_left_135;
                    } else {
                        iconRes = ResourceIds.drawable.dgis_ic_maneuver_roundabout_right_135;
                    }

                    icon = new ManeuverIcon(iconRes, isLeftHandTraffic);
                    break resolve;
                case ROUNDABOUT_RIGHT_45:
                    // This mirrors the left cases: RIGHT_45 keeps right_45 unless traffic is
                    // left-hand, where it becomes left_45.
                    if (!isLeftHandTraffic) {
                        iconRes = ResourceIds.drawable.dgis_ic_maneuver_roundabout_right_45;
                    } else {
                        iconRes = ResourceIds.drawable.dgis_ic_maneuver_roundabout_left_45;
                    }

                    icon = new ManeuverIcon(iconRes, isLeftHandTraffic);
                    break resolve;
                case ROUNDABOUT_RIGHT_90:
                    if (!isLeftHandTraffic) {
                        iconRes = ResourceIds.drawable.dgis_ic_maneuver_roundabout_right_90;
                    } else {
                        iconRes = ResourceIds.drawable.dgis_ic_maneuver_roundabout_left_90;
                    }

                    icon = new ManeuverIcon(iconRes, isLeftHandTraffic);
                    break resolve;
                case ROUNDABOUT_RIGHT_135:
                    if (!isLeftHandTraffic) {
                        iconRes = ResourceIds.drawable.dgis_ic_maneuver_roundabout_right_135;
                    } else {
                        iconRes = ResourceIds.drawable.dgis_ic_maneuver_roundabout_left_135;
                    }

                    icon = new ManeuverIcon(iconRes, isLeftHandTraffic);
                    break resolve;
                case ROUNDABOUT_BACKWARD:
                    icon = new ManeuverIcon(ResourceIds.drawable.dgis_ic_maneuver_roundabout_backward, isLeftHandTraffic);
                    break resolve;
                case ROUNDABOUT_EXIT:
                    icon = new ManeuverIcon(ResourceIds.drawable.dgis_ic_maneuver_roundabout_exit, isLeftHandTraffic);
                    break resolve;
                case UTURN:
                    icon = new ManeuverIcon(ResourceIds.drawable.dgis_ic_maneuver_uturn_light, isLeftHandTraffic);
                    break resolve;
                // NONE, like ROAD_CROSSING, yields no icon rather than a placeholder.
                case NONE:
                    icon = null;
                    break resolve;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        // icon is definitely assigned here, because every case either sets it before breaking out
        // of resolve or throws.
        return icon;
    }
}
