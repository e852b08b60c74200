/*
 * Performs one piece of the store list fragment's setup, chosen by variant: creating the
 * view-model factory, building the state section, raising the radius, or navigating back. The
 * state section's click handlers create new instances of this same class with other variants, so
 * each click runs the code of variant 3 or 2.
 */
package app.itemquestion.ui

import androidx.navigation.fragment.findNavController
import app.items.StateSection
import app.items.StateTexts
import com.quarovex.saas.directions.R

/**
 * [StockStoresListFragment] 使用的 Lambda，按分支常数派发。
 *
 * @param fragment 绑定的 [StockStoresListFragment]。
 * @param variant 分支常数：0=由 abstractFactory 创建工厂，1=创建门店列表的状态区块，
 * 2=重试（计数加一），其它=返回上一页。
 */
class FragmentSetupLambda(private val fragment: StockStoresListFragment, private val variant: Int):
    Function0<Any> {
    override fun invoke(): Any {
        return when(variant) {
            0 -> {
                val parentFragment = fragment.parentFragment
                // Either parentFragment or its arguments may be null, and in that case
                // createFactory receives a null bundle.
                val bundle = parentFragment?.arguments
                fragment.abstractFactory.createFactory(fragment, bundle)
            }
            1 -> { // 门店列表的空状态、加载与重试文案
                val stateTexts = StateTexts()
                stateTexts.emptyImageRes = R.drawable.empty_stores_for_order
                stateTexts.setEmptyTitle(fragment.getString(R.string.title_no_stores_for_order))
                stateTexts.setEmptyMessage(fragment.getString(R.string.text_no_stores_for_order))
                stateTexts.setEmptyAction(fragment.getString(R.string.button_return_to_cart))
                stateTexts.loadMessage = fragment.getString(R.string.progress_load_stores)
                stateTexts.showProgress = true
                stateTexts.errorAction = fragment.getString(R.string.button_retry)
                val stateSection  = StateSection(stateTexts)
                // Retry clicks run variant 3, which pops the back stack. Empty-state action clicks
                // run variant 2, which increments radius.
                stateSection.onRetryClick = { FragmentSetupLambda(fragment, 3)() }
                stateSection.onActionClick = { FragmentSetupLambda(fragment, 2)() }
                stateSection
            }
            2 -> { // 重试：计数加一
                val data = fragment.viewModel.radius
                // With radius at 5, one run sets it to 6. Unit is returned because the function's
                // return type is Any.
                data.value = data.value + 1
                Unit
            }
            else -> { // 返回上一页
                fragment.findNavController().popBackStack()
                Unit
            }
        }
    }
}
