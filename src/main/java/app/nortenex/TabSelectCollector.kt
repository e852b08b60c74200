/*
 * Selects the tab at name's index in see; an unknown name gives -1, so getTabAt returns null and
 * nothing is selected.
 */
package app.nortenex

import com.quarovex.saas.ma.ui.items_for_review.NorteNexFragment

class TabSelectCollector(private val i: String, private val fragment: NorteNexFragment) {
    suspend fun collect() {
        fragment.getBinding().tabs.getTabAt(NorteNexFragment.see.indexOf(i))?.select()
    }
}
