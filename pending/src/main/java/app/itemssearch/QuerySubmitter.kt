/*
 * Handles each received query, which may be null, as a two-argument suspending block that never
 * suspends. invoke has create build a fresh instance holding the value and runs its invokeSuspend
 * once. The branch depends on whether the fragment has a search view yet, and the saved "query"
 * entry is cleared on both paths.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.itemssearch

import androidx.navigation.fragment.findNavController
import app.common.ResultFailures
import com.quarovex.saas.ma.ui.items_search.ItemsSearchFragment
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Puts the received query into the search bar and runs the search, or keeps it until the search bar exists
 */
class QuerySubmitter(
    val fragment: ItemsSearchFragment,
    completion: Continuation<Any?>
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var query: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): QuerySubmitter {
        val continuation = QuerySubmitter(fragment, completion as Continuation<Any?>)
        continuation.query = value
        return continuation
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as String?, p2 as Continuation<*>) as QuerySubmitter).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutine_suspended = COROUTINE_SUSPENDED
        ResultFailures.throwOnFailure(result)
        val query = this.query as String?
        if (fragment.searchView != null) {
            fragment.searchView!!.clearFocus()
            // Passing false only puts the text into the view without submitting it. The search
            // itself is started by the view model call below, with a fixed type label and proxy
            // set to true.
            fragment.searchView!!.setQuery(query, false)
            fragment.viewModel.search(query, type = "Диплинк", proxy = true)
        } else {
            fragment.pendingQuery = query
        }
        // This runs on both branches. When there is no current back-stack entry or saved state,
        // the safe calls make it a no-op.
        fragment.findNavController().currentBackStackEntry?.savedStateHandle?.remove<String>(
            "query"
        )
        return Unit
    }
}
