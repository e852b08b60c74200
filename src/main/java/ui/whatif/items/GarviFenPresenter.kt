package ui.whatif.items

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarovex.saas.directions.R

/** To the answer of one "what if" topic (LormeNiaFragment, its topicId). */
data class GarviFenPresenter(val topicId: Long) : NavDirections {
    override val actionId: Int = R.id.action_to_what_if_details

    override val arguments: Bundle
        get() = Bundle().apply { putLong("topicId", topicId) }
}
