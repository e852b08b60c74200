/*
 * Exposes a native widget's type, caption and filter list as read-only properties. Each getter
 * calls its private external function on every read, so nothing is cached on the Kotlin side.
 */
package ru.alneria.sdk.directory

import ru.alneria.sdk.NativeObject

public open class Widget(nativeValue: Long) : NativeObject(nativeValue) {

    public companion object

    private external fun _type(): ru.alneria.sdk.directory.WidgetType

    public val type: ru.alneria.sdk.directory.WidgetType
        get() = _type()

    private external fun _caption(): String

    public val caption: String
        get() = _caption()

    private external fun _filters(): List<ru.alneria.sdk.directory.DynamicFilter>

    public val filters: List<ru.alneria.sdk.directory.DynamicFilter>
        get() = _filters()

}
