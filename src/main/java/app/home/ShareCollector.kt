/*
 * Opens a text share for the value of a successful parameter result, titled with the
 * share-with-friends label, and ignores results that are not a success. A success must carry data
 * with a non-null value, or the non-null assertions throw.
 */
package app.home

import app.errors.shareText
import com.quarovex.data.valueobject.Parameter
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.home.HomeFragment
import kotlinx.coroutines.flow.FlowCollector

class ShareCollector(private val fragment: HomeFragment) : FlowCollector<Resource<Parameter>> {
    override suspend fun emit(value: Resource<Parameter>) {
        if (value.isSuccess) fragment.requireContext().shareText(
            value.data!!.value!!, fragment.getString(R.string.label_share_with_friends)
        )
    }
}
