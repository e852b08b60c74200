/*
 * A dashboard button defined by a drawable resource icon and a click handler.
 */
package ru.alneria.sdk.navigation

import androidx.annotation.DrawableRes

public data class CustomDashboardButton(
    @DrawableRes public val icon: Int,
    public val onClick: () -> Unit
) : CustomizableDashboardButton()
