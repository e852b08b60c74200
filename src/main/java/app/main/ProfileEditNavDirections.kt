package app.main

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarovex.saas.directions.R

/** From a profile with no one signed in to the sign-in screen, the profile taken off the stack. */
class ProfileEditNavDirections : NavDirections {
    override val actionId: Int get() = R.id.action_profile_edit_to_sign_in
    override val arguments: Bundle get() = Bundle()
}
