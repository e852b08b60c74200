/*
 * Shows a tooltip anchored to the given view, its content built by buildElement from
 * SpanStyleAction.
 */
package app.cart

import android.view.View
import app.common.buildElement

class ShowItemHintLambda(
    private val fragment: BaseCartFragment
) {
    suspend operator fun invoke(view: View) {
        fragment.showTooltip(view, buildElement(SpanStyleAction(fragment, 2)))
    }
}
