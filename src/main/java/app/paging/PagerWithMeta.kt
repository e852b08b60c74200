/*
 * Pairs a pager with a flow of its list metadata.
 */
package app.paging

import androidx.paging.Pager
import kotlinx.coroutines.flow.Flow

data class PagerWithMeta(
    val pager: Pager<*, *>,
    val meta: Flow<Any?>
)
