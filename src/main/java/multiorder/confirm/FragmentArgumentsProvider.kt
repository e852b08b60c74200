/*
 * A no-argument function whose result depends on index: 0 returns the fragment's arguments,
 * throwing IllegalStateException if they are null, and any other index returns the fragment
 * itself.
 */
package multiorder.confirm

import com.quarovex.saas.ma.ui.multi_order_confirm.MultiOrderConfirmFragment

class FragmentArgumentsProvider(
    private val fragment: MultiOrderConfirmFragment,
    private val index: Int,
) : kotlin.jvm.functions.Function0<Any> {
    override fun invoke() = when (index) {
        0 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        else -> fragment
    }
}
