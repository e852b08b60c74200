/*
 * Wraps a native traffic score source created either for a Context and GeoPoint or for a Map,
 * through two native factories of the same name told apart by their parameters. score returns a
 * TrafficScore snapshot and scoreChannel a channel of them, each fetched from native code on every
 * read.
 */
package ru.alneria.sdk.traffic

import ru.alneria.sdk.Context
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.Map

class TrafficScoreProvider internal constructor(nativeId: Long) : NativeObject(nativeId) {
    constructor(context: Context, point: GeoPoint) : this(_constructor(context, point))

    constructor(map: Map) : this(_constructor(map))

    private external fun _score(): TrafficScore
    private external fun _scoreChannel(): StatefulChannel<TrafficScore>

    val score: TrafficScore
        get() = _score()

    val scoreChannel: StatefulChannel<TrafficScore>
        get() = _scoreChannel()

    companion object {
        @JvmStatic
        private external fun _constructor(
            context: Context,
            point: GeoPoint
        ): Long

        @JvmStatic
        private external fun _constructor(map: Map): Long
    }
}
