/*
 * Builds a FlowWrapper for this SearchView by passing a SearchViewTextFlow through FlowKt.e and
 * FlowKt.d, then pairing it with a SearchViewInitial in withInitialValue.
 */
package app.search

import androidx.appcompat.widget.SearchView
import app.binding.SearchViewInitial
import app.binding.SearchViewTextFlow
import app.coroutines.FlowWrapper
import app.coroutines.withInitialValue
import kotlinx.coroutines.flow.FlowKt

fun SearchView.queryTextChanges(): FlowWrapper =
    withInitialValue(FlowKt.d(FlowKt.e(SearchViewTextFlow(this, null)), -1), SearchViewInitial(this, 3))
