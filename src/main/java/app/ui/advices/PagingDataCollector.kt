/*
 * Suspend callback that hands each emitted PagingData of advices to the fragment's submitData.
 */
package app.ui.advices

import androidx.paging.PagingData
import com.quarovex.data.valueobject.Advice
import com.quarovex.saas.ma.ui.advices.AdvicesFragment

fun pagingDataCollector(fragment: AdvicesFragment): suspend (PagingData<Advice>) -> Unit = { pagingData ->
    fragment.submitData(pagingData)
}
