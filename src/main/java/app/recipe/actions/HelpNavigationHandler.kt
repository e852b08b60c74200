package app.recipe.actions

import android.net.Uri
import androidx.navigation.fragment.findNavController
import com.quarovex.saas.directions.DirectionsFactory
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
        // The screen's analytics data goes along, so the pharmacist sees where the photo came from.
        val params = fragment.fetchData()
        // The parameters are passed to the help screen as JSON
        val action = DirectionsFactory.actionToFilter(
            title,
            uriString,
            "Расшифровка рецепта",
            fragment.primaryName ?: "",
            Gson().toJson(params)
        )
        // Navigation throws if the action cannot be reached from the current destination.
        controller.navigate(action)
    }

}
