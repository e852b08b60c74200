/*
 * Jumps the stores list back to its first row on request.
 */
package app.order.stores

class ScrollToTopAction(private val fragment: StoresForOrderFragment) {

    suspend operator fun invoke(value: Unit) {
        fragment.viewBinding.list.scrollToPosition(0)
    }
}
