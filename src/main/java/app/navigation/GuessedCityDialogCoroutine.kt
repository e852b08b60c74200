/*
 * Builds and shows a confirmation dialog that offers a switch to a guessed city, from a pair of
 * current and guessed cities where either may be null. The message, its bold span, whether the
 * dialog can be cancelled, and which buttons appear are all chosen from which of the two cities is
 * null. Both cities are passed to the positive button's listener, and the guessed city to the
 * negative button's listener.
 */
package app.navigation

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarovex.data.valueobject.City
import com.quarovex.saas.directions.R as AppResources
import com.quarovex.saas.ma.ui.navigation.NavigationActivity
import android.text.TextUtils

internal class GuessedCityDialogCoroutine(private val activity: NavigationActivity) : suspend (Pair<out City?, out City?>) -> Unit {
  override suspend operator fun invoke(value: Pair<out City?, out City?>) {
    val currentCity: City? = value.component1()
    val guessedCity: City? = value.component2()

    // For example, (null, guessed) gives the deleted-to-guessed message and (current, guessed)
    // gives the change-to-guessed message. With no guessed city the message names no city,
    // whatever the current city is.
    val cityChangeStringId: String = if (currentCity == null && guessedCity != null) {
      activity.getString(
        AppResources.string.message_change_deleted_city_to_guessed,
        guessedCity.name,
      )
    } else if (currentCity != null && guessedCity != null) {
      activity.getString(
        AppResources.string.message_change_city_to_guessed,
        guessedCity.name,
      )
    } else {
      activity.getString(AppResources.string.message_change_deleted_city)
    }

    val dialog: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(
      activity,
      AppResources.style.ThemeOverlay_Megapteka_AlertDialog,
    )

    val guessedCityName: String? = guessedCity?.name

    // The guessed city's name is shown in bold inside the message.
    val spannableString: SpannableString = SpannableString(cityChangeStringId)
    // When there is no guessed city, the message has no name to find, so no span is set.
    if (guessedCityName != null) {
      val start: Int = TextUtils.indexOf(spannableString, guessedCityName)
      val end: Int = start + guessedCityName.length
      // Any match, including one at the very start, is bolded; a negative
      // index leaves the message plain.
      if (start >= 0 && start <= end) {
        spannableString.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
    }

    // Without a current city the dialog cannot be dismissed, so the user has to press a button.
    val builder: MaterialAlertDialogBuilder = dialog.setMessage(spannableString).setCancelable(currentCity != null)

    builder.setPositiveButton(
      AppResources.string.button_yes,
      CityDialogClickListener(guessedCity, activity, currentCity),
    )

    // When both cities are null, no branch matches, and the dialog has only the positive button.
    when {
      currentCity != null -> {
        val listener = CityChangeDialogListener(
          activity,
          guessedCity,
          0,
        )
        builder.setNegativeButton(
          AppResources.string.button_no,
          listener,
        )
      }

      guessedCity != null -> {
        val listener = CityChangeDialogListener(
          activity,
          guessedCity,
          1,
        )
        builder.setNegativeButton(
          AppResources.string.button_no,
          listener,
        )
      }
    }

    builder.create().show()
  }
}
