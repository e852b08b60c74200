/*
 * Exposes a native road event photo. Each property getter calls into native code on every access
 * with no caching, previewUrl returns a sized preview address, and report returns a Future
 * carrying an ActionResult.
 */
package ru.alneria.sdk.road_events

import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.ScreenSize
import ru.alneria.sdk.TimePoint

@Suppress("unused")
class RoadEventPhoto internal constructor(handle: Long) : NativeObject(handle) {

    val author: AuthorInfo
        get() = _author()

    val photoUrl: String
        get() = _photoUrl()

    val remover: Remover
        get() = _remover()

    val timestamp: TimePoint
        get() = _timestamp()

    external fun previewUrl(size: ScreenSize): String

    external fun report(): Future<ActionResult>

    private external fun _author(): AuthorInfo

    private external fun _photoUrl(): String

    private external fun _remover(): Remover

    private external fun _timestamp(): TimePoint

    companion object

}
