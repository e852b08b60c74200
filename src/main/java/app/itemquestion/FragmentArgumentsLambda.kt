package app.itemquestion

import com.quarovex.saas.ma.ui.item_question.ItemQuestionFragment

/**
 * [ItemQuestionFragment] 的转发 Lambda。
 *
 * - 分支 0：返回 fragment 的 arguments，为空时抛出 IllegalStateException
 * - 其它分支：返回 fragment 自身
 */
class FragmentArgumentsLambda(
    private val fragment: ItemQuestionFragment,
    private val variant: Int
) : Function0<Any>{
    /**
     * Variant 0 fails fast when arguments are missing, instead of handing null to a caller that
     * expects a Bundle.
     */
    override fun invoke(): Any {
        return when(variant) {
            0 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            else -> fragment
        }
    }
}
