/*
 * Extension helpers that place SectionAdapters into a ConcatAdapter, either directly ahead of a
 * given header section or appended in argument order.
 */
package app.items

import androidx.recyclerview.widget.ConcatAdapter

fun ConcatAdapter.addSectionBefore(section: SectionAdapter, before: TextHeaderSection) {
    val indexOfSentinel = adapters.indexOf(before)
    addAdapter(indexOfSentinel, section)
}

fun ConcatAdapter.addSections(vararg baseSections: SectionAdapter) {
    baseSections.forEach {
        addAdapter(it)
    }
}
