/*
 * A section base that stores the passed SpecialBlock in its inherited item property during
 * construction.
 */
package app.inject.factories

import androidx.recyclerview.widget.RecyclerView
import app.items.AbstractSection
import com.quarovex.data.valueobject.SpecialBlock

abstract class BaseSpecialBlockAdapter(block: SpecialBlock) :
    AbstractSection() {
    init {
        item = block
    }
}
