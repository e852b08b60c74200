package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet

/**
 * Кнопка компаса на основе [ru.alneria.sdk.map.CompassControl] с разметкой навигатора.
 */
public class CompassControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ru.alneria.sdk.map.CompassControl(context, attrs, defStyleAttr,
        ru.alneria.sdk.R.layout.dgis_navigator_compass_control)
