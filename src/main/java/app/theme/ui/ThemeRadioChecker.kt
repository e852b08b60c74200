/*
 * Checks the radio group's child at themeIndex, which must be in range and a RadioButton.
 */
package app.theme.ui

import android.widget.RadioButton
import androidx.core.view.get
import com.quarovex.saas.ma.ui.theme.ThemeFragment

internal fun checkThemeRadio(
    themeFragment: ThemeFragment,
    themeIndex: Int
) {

    (themeFragment.binding
        .radioGroup
        .get(themeIndex) as RadioButton)
        .isChecked = true
}
