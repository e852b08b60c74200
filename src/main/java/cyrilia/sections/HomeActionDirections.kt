package cyrilia.sections

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarovex.saas.directions.R

/** Back to home (action_to_home), with no arguments. */
class HomeActionDirections : NavDirections {
    override val actionId: Int = R.id.action_to_home

    override val arguments: Bundle
        get() = Bundle()
}
