/*
 * Declares static native entry points implemented outside Java: a maneuver lookup from instruction
 * extra info, a VoiceManager for the SDK's own Context type (not Android's), and lane images for a
 * lane sign, a width and a traffic side.
 */
package ru.alneria.sdk.navigation;

import java.util.List;

import ru.alneria.sdk.Context;
import ru.alneria.sdk.routing.ExtraInstructionInfo;
import ru.alneria.sdk.routing.RouteLaneSign;

public final class NavigationGlobal {
    public final static native InstructionManeuver getInstructionManeuver(ExtraInstructionInfo extraInstructionInfo);

    public final static native VoiceManager getVoiceManager(Context context);

    public final static native List<LanesControlImage> getLanesControlImages(RouteLaneSign forwardRouteLaneSigns, int width, boolean isRoadRuleLeftHandTraffic);
}
