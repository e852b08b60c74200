/*
 * Reacts to each emitted value by updating the home header and the shortcut adapter's value, then
 * hands the value on through setItem after the header is refreshed.
 */
package app.home

import com.quarovex.saas.ma.ui.home.HomeFragment

class AdapterRefreshCollector(
    val fragment: HomeFragment,
) : suspend (Unit?) -> Unit {
    override suspend fun invoke(data: Unit?) {
        val item = data
        val shareContainerAdapter = fragment.shortcutAdapter

        (shareContainerAdapter.value as OrderConfirmViewModel).let {
            it.isEmpty = fragment.headerBinding.sectionCount() == 0
            it.notifyPayload(Unit)
        }

        fragment.headerBinding.let {
            // Full width only when the header has exactly one section and the value is null; one
            // section with a non-null value stays narrow.
            it.fullWidth = fragment.headerBinding.sectionCount() == 1 && data == null
            it.notifyItemRangeChanged(0, it.sectionCount(), Unit)
        }

        (shareContainerAdapter.value as OrderConfirmViewModel).setItem(item)
    }
}
