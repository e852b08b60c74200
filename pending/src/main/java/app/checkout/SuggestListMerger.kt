/*
 * Packs recent, store and goods suggestions into one SuggestList flagged as an online search.
 */
package app.checkout

import com.quarovex.data.valueobject.SuggestList

class SuggestListMerger {
    suspend operator fun invoke(
        recents: List<Any>,
        stores: List<Any>,
        goods: List<Any>,
    ): SuggestList = SuggestList(recents, stores, goods, isOnlineSearch = true)
}
