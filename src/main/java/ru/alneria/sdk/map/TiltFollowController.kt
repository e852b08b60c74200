/*
 * Wraps a native follow controller; the relation-based constructor creates the native object and
 * hands its pointer to FollowController.
 */
package ru.alneria.sdk.map

class TiltFollowController(objectPointer: Long) : FollowController(objectPointer) {
    constructor(styleZoomToTilt: StyleZoomToTiltRelation) : this(_constructor(styleZoomToTilt))

    companion object {
        @JvmStatic
        private external fun _constructor(styleZoomToTilt: StyleZoomToTiltRelation): Long
    }
}
