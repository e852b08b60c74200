/*
 * Maps a traffic score to a theme color: scores up to 3 use the low-jams attribute, 4 to 6 medium,
 * and above 6 high; for example, 5 gives medium and negatives give low.
 */
package ru.alneria.sdk.navigation;

import android.content.Context;
import android.content.res.ColorStateList;

import ru.alneria.sdk.ResourceIds;

public final class TrafficControlKt {
    static final ColorStateList toTrafficColor(Context context, int score) {
        int themeAttr = score <= 3 ? ResourceIds.attr.dgis_lowJamsColor : (score <= 6 ? ResourceIds.attr.dgis_mediumJamsColor : ResourceIds.attr.dgis_hightJamsColor);
        return ThemeUtilsKt.getThemeColorStateList(context, themeAttr);
    }
}
