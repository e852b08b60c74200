/*
 * Packs several item details callbacks into one Function1 type, with the index given at
 * construction choosing the behaviour. Indices 0, 2, 6 and any other value treat the argument as a
 * SpanBuilder and build or style span text. Indices 1, 3, 4 and 5 treat it as a Boolean and hide
 * one header section when it is true. Index 0 nests an index 2 instance to style its button
 * element, so the two work as a pair.
 */
package app.itemdetails

import app.common.add
import app.common.appendElement
import app.common.appendText
import app.common.dp
import app.common.screenWidth
import app.items.TextHeaderSection
import app.span.SpanBuilder
import app.ui.FixedWidthSpan
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment

class ItemDetailsSpanFunction(val fragment: ItemDetailsFragment, val index: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (index) {
            // Builds the uppercased in-cart label, a space, and then a button element whose
            // styling comes from index 2.
            0 -> {
                (p1 as SpanBuilder).run {
                    appendText(
                        fragment.getString(R.string.label_in_cart).uppercase()
                    )
                    append(" ")
                    appendElement(
                        fragment.getString(R.string.button_goto),
                        ItemDetailsSpanFunction(fragment, 2)
                    )
                }
            }

            // True hides the section and false shows it; all four section indices pass false as
            // the second setVisible argument.
            1 -> {
                (fragment.headerSection.value as TextHeaderSection).setVisible(!(p1 as Boolean), false)
            }

            2 -> {
                (p1 as SpanBuilder).run {
                    // Font, text size and color are read from the fragment's resources on each
                    // call, so the fragment must be attached or requireContext throws.
                    typeface = ResourcesCompat.getFont(fragment.binding.root.context, R.font.montserratmedium)
                    textSize = fragment.requireContext().resources.getDimensionPixelSize(R.dimen.font_11)
                    textColor = ContextCompat.getColor(fragment.requireContext(), R.color.white_70)
                }
            }

            3 -> {
                (fragment.titleSection.value as TextHeaderSection).setVisible(!(p1 as Boolean), false)
            }

            4 -> {
                (fragment.labelSection.value as TextHeaderSection).setVisible(!(p1 as Boolean), false)
            }

            5 -> {
                (fragment.captionSection.value as TextHeaderSection).setVisible(!(p1 as Boolean), false)
            }

            // The span is the screen width less 92 dp, so on a 360 dp wide screen it is 268 dp.
            6 -> {
                (p1 as SpanBuilder).run {
                    add(
                        FixedWidthSpan(
                            fragment.requireContext().screenWidth - 92.dp
                        )
                    )
                }
            }

            else -> {
                (p1 as SpanBuilder).run {
                    add(
                        FixedWidthSpan(
                            fragment.requireContext().screenWidth - 92.dp
                        )
                    )
                }
            }
        }
    }
}
