package app.checkable

import android.widget.CompoundButton

/**
 * The state a check box has now, the first value of its checked-changes flow.
 */
class AgreementInitial(private val view: CompoundButton, private val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean = view.isChecked
}
