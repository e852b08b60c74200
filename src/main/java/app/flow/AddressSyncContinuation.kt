package app.flow

import com.quarovex.saas.ma.ui.items_favs.ItemsFavsFragment

/**
 * The favourites lists' empty and shown changes (FavsSupplier kinds 2 and 4); [kind] selects what
 * follows them: 0, the recommendations' emptiness hides or shows their "for you" header; 1, the
 * favourites' emptiness hides or shows the warnings row above them; 2, while the favourites are
 * shown the state row no longer fills the screen.
 */
class AddressSyncContinuation(private val fragment: ItemsFavsFragment, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        when (kind) {
            0 -> fragment.emptyAdapter.setShown(!value, false)
            1 -> fragment.warningsSection.setShown(!value, false)
            else -> fragment.stateSection.setFillHeight(!value)
        }
    }
}
