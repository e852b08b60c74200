/*
 * Widget wrapper whose range getter and value setter are implemented natively, bound to the handle
 * passed to Widget.
 */
package ru.alneria.sdk.directory

class RangeWidget internal constructor(handle: Long) : Widget(handle) {
    val range: Range
        get() = this._range()

    external fun setValues(from: Double, to: Double)

    private external fun _range(): Range

    companion object
}
