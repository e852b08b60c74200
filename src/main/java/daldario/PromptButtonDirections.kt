package daldario

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarovex.saas.directions.R

/** The prompt's button: on to the pharmacy checks. */
class PromptButtonDirections : NavDirections {
    override val actionId: Int = R.id.action_to_stores_control

    override val arguments: Bundle
        get() = Bundle()
}
