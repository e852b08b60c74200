/*
 * Forwards each PagingData value it receives to the fragment's submitData, suspending until that
 * call returns.
 */
package app.specials

import androidx.paging.PagingData
import com.quarovex.saas.ma.ui.specials.SpecialsFragment

class PagingDataCollector(private val fragment: SpecialsFragment) {

    suspend operator fun invoke(data: PagingData<Any>) {
        fragment.submitData(data)
    }
}
