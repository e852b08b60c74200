/*
 * Forwards each PagingData it receives to the fragment's primary adapter, which then shows those
 * messages.
 */
package app.dialog

import androidx.paging.PagingData
import com.quarovex.data.valueobject.Message
import com.quarovex.saas.ma.ui.dialog_details.DialogDetailsFragment

internal class PagingDataCollector(private val dialogFragment: DialogDetailsFragment) : suspend (PagingData<Message>) -> Unit {
    override suspend fun invoke(pagingData: PagingData<Message>) {
        dialogFragment.primaryAdapter.submitPagingData(pagingData)
    }
}
