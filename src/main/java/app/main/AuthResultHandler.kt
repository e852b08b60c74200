/*
 * Routes a tapped auth entry: the code "email" navigates to an in-app email screen with the
 * entry's name, and any other code starts OAuthActivity through the fragment's activity launcher.
 */
package app.main

import android.content.Intent
import androidx.navigation.fragment.findNavController
import app.statusmaps.OAuthActivityArgs
import com.quarovex.data.valueobject.Auth
import com.quarovex.saas.ma.ui.oauth.OAuthActivity
import com.quarovex.saas.ma.ui.profile_edit.ProfileEditFragment

internal class AuthResultHandler(
    private val fragment: ProfileEditFragment,
) {
    suspend operator fun invoke(item: Auth) {
        if (item.code == "email") {
            fragment.findNavController()
                .navigate(EmailNavDirections(item.name))
        } else {
            val intent = Intent(fragment.requireContext(), OAuthActivity::class.java)
            // A null code becomes an empty string, so the activity still starts, but with an empty
            // argument.
            intent.putExtras(OAuthActivityArgs(item.code.orEmpty()).toBundle())
            fragment.activityLauncher.launch(intent)
        }
    }
}
