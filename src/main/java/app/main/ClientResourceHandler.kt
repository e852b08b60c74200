/*
 * Applies each client resource emission to the form: present data fills the name, phone and auth
 * list, and an ERROR status shows the attached error.
 */
package app.main

import com.quarovex.data.valueobject.Client
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.profile_edit.ProfileEditFragment

internal class ClientResourceHandler(
    private val fragment: ProfileEditFragment,
) {
    suspend operator fun invoke(e: Resource<Client?>) {
        val client = e.data
        if (client != null) {
            with(fragment.viewBinding) {
                // A focused field is skipped, so a new emission never overwrites text the user is
                // typing.
                if (!name.hasFocus()) name.setText(client.name)
                if (!phone.hasFocus()) phone.setText(client.phone)
                fragment.adapterDelegate.value.submitItems(client.authList, null)
            }
        }
        // Data is applied before the status check, so an ERROR emission that still carries data
        // refreshes the form too.
        when (e.status) {
            Resource.Status.LOADING -> {}
            Resource.Status.SUCCESS -> {}
            Resource.Status.ERROR -> e.error?.let(fragment::showError)
        }
    }
}
