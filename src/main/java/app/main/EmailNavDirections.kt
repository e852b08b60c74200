package app.main

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarovex.saas.directions.R

/** From the profile to its e-mail screen, with the address the e-mail row shows. */
data class EmailNavDirections(val email: String?) : NavDirections {
    override val actionId: Int get() = R.id.action_to_email_edit
    override val arguments: Bundle get() = Bundle().apply { putString("email", email) }
}
