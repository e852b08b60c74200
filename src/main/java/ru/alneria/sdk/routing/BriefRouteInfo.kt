/*
 * Holds a route's duration and extra info; the companion object is empty.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.Duration

public data class BriefRouteInfo(public val duration: Duration, public val extraInfo: BriefExtraRouteInfo) {
    public companion object
}
