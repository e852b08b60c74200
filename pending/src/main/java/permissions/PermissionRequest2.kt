package permissions

import android.app.Activity
import registry.ListenerRegistry
import java.util.LinkedHashSet

class PermissionRequest2(
    activity: Activity,
    permissions: Array<String>,
    handler: PermissionHandler,
) : ListenerRegistry(1, 0.toByte()) {
    val permissions: Array<String> = permissions
    /**
     * Throws ClassCastException during construction unless handler is a PermissionsFragment.
     */
    val handler: PermissionHandler = handler.also {
        // Registers this request under its permission set so results reach it.
        val permissionsFragment = it as PermissionsFragment
        permissionsFragment.requestsByKey.getOrPut(permissions.toSet(), ::LinkedHashSet).add(this)
    }

    /**
     * Only the latest deferred request survives: a second dispatch before attachment replaces the
     * first.
     */
    override fun dispatch() {
        val fragment = handler as PermissionsFragment
        if (fragment.isAdded) {
            fragment.requestPermissions(permissions)
            return
        }
        // Not attached yet: run the request once the fragment is attached.
        fragment.pendingAction = { fragment.requestPermissions(permissions) }
    }
}
