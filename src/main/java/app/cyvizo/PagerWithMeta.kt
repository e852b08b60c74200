package app.cyvizo

import androidx.paging.Pager
import com.quarovex.data.valueobject.Feature
import kotlinx.coroutines.flow.Flow

/**
 * Pairs a pager with a flow of its server meta.
 */
data class PagerWithMeta(
    val pager: Pager<Int, Feature>,
    val meta: Flow<Any?>
)
