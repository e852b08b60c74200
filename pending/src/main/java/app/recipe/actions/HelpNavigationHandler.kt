package app.recipe.actions

import android.net.Uri
import androidx.navigation.fragment.findNavController
import app.startup.CurrentUser
import app.util.UnitHolder
import com.google.gson.Gson
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.recipe.RecipeFragment

class HelpNavigationHandler(
    private val fragment: RecipeFragment,
    private val uri: Uri
) {

    suspend operator fun invoke() {
        val controller = fragment.findNavController()
        val title = fragment.getString(R.string.label_help_receipt_recognition)
        val uriString = uri.toString()
        val directionsFactory = CurrentUser.directionsFactory
        // params is read from UnitHolder right after loadHelpParams, so keep these two calls in
        // this order.
        fragment.loadHelpParams()
        val params = UnitHolder.value
        // The parameters are passed to the help screen as JSON
        val action = directionsFactory.actionToFilter(
            title,
            uriString,
            "Расшифровка рецепта",
            null,
            Gson().toJson(params)
        )
        // Navigation throws if the action cannot be reached from the current destination.
        controller.navigate(action)
    }

}
