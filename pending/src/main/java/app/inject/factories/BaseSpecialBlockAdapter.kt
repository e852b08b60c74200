package app.inject.factories

import androidx.recyclerview.widget.RecyclerView
import app.items.AbstractSection
import com.quarovex.data.valueobject.SpecialBlock

abstract class BaseSpecialBlockAdapter<VH : RecyclerView.ViewHolder>(block: SpecialBlock) :
    AbstractSection<SpecialBlock, VH>() {
    /**
     * Each adapter wraps exactly one block, set as its item at construction.
     */
    init {
        item = block
    }
}
