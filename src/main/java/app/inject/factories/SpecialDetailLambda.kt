/*
 * Supplies objects for the special-detail fragment by index: 0 and 1 return its view-model
 * factories, 2 a state section, 3 a content header, and any other index requests a refresh.
 */
package app.inject.factories

import android.graphics.Rect
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.special_detail.SpecialDetailFragment
import app.items.StateSection
import app.items.StateTexts
import app.items.TextHeaderSection

class SpecialDetailLambda(private val f: SpecialDetailFragment, private val idx: Int)
    : Function0<Any>
{
    override operator fun invoke(): Any = when(idx)
    {
        0 -> f.viewModelFactory

        1 -> f.globalViewModelFactory

        2 -> StateSection(StateTexts().also()
        {
            it.setEmptyMessage(f.getString(R.string.label_empty))
            it.setErrorAction(f.getString(R.string.button_retry))
            it.fillHeight = false
        }).apply()
        {
            // The retry action builds an index-4 instance, which falls to the last branch and
            // emits a refresh event.
            onActionClick = { SpecialDetailLambda(f, 4).invoke() }
        }
        3 -> TextHeaderSection(f.getString(R.string.label_content)).apply()
        {
            titleSize = 13
            margins = Rect(16, 16, 16, 16)
            setDividers(false, false)
        }
        else ->
        {
            (f.detailViewModel as SpecialsViewModel).refreshEvents.tryEmit(Unit)
            Unit
        }
    }
}
