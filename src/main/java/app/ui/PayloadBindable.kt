package app.ui

import com.quarovex.data.valueobject.Item

/** A row holder that takes part in divider drawing and may rebind an item with change payloads. */
interface PayloadBindable {
    fun bindWithPayloads(value: Item?, payloads: List<Any>?) {}
}
