/*
 * Coordinates runtime permission requests. Each request is registered in requestsByKey under its
 * permission set. If every permission is already granted, it is answered at once; otherwise it is
 * answered after the system dialog, through the launcher callback. Only one system request runs at
 * a time: pendingPermissions marks it, is written to the saved-state bundle and is restored in
 * onCreate, so the result can still be matched after recreation. A request made before the
 * fragment is attached waits in pendingAction until onAttach runs it. notifyListeners passes the
 * results to every request registered for the set.
 */
package permissions

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import app.common.allGranted
import app.common.isPermissionGranted
import status.Granted
import status.PermanentlyDenied
import status.PermissionStatus
import status.RequestRequired
import status.ShouldShowRationale

@RequiresApi(23)
open class PermissionsFragment : Fragment(),
  PermissionHandler {
  /**
   * Registered as a property initializer, so the launcher exists before the fragment is created,
   * which registerForActivityResult requires.
   */
  private val launcher = registerForActivityResult(
    ActivityResultContracts.RequestMultiplePermissions(),
  ) { results ->
    val permissions = pendingPermissions
    if (permissions != null) {
      // Cleared before listeners run, so a listener that starts another request can launch it.
      pendingPermissions = null
      // Lookup is by set, so array order does not matter: ["A","B"] and ["B","A"] find the same
      // requests.
      val requests = requestsByKey.get(permissions.toSet())
      if (requests != null) {
        val context = requireContext()
        // Statuses follow the order of the pending array, not the order of the result map.
        val results3 = permissions.map { permission ->
          val granted =
            results[permission] ?: isPermissionGranted(context, permission)
          when {
            granted -> Granted(permission)
            // A denied permission with no rationale to show is reported as PermanentlyDenied.
            shouldShowRequestPermissionRationale(permission) -> ShouldShowRationale(
              permission,
            )
            else -> PermanentlyDenied(permission)
          }
        }
        notifyListeners(requests, results3)
      }
    }
  }
  private var pendingPermissions: Array<String>? = null
  /**
   * Holds a single slot, so a second dispatch before attachment replaces the first action.
   */
  internal var pendingAction: (() -> Unit)? =
    null
  internal val requestsByKey: LinkedHashMap<Set<String>, MutableSet<PermissionRequest2>> = LinkedHashMap<Set<String>, MutableSet<PermissionRequest2>>()

  final override fun onAttach(context: Context) {
    super.onAttach(context)
    val action = pendingAction
    if (action != null) {
      // The action runs before the slot is cleared.
      action.invoke()
      pendingAction = null
    }
  }

  final override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A value already set before onCreate takes priority over the saved one.
    if (pendingPermissions == null) {
      pendingPermissions = savedInstanceState?.getStringArray("pending_permissions")
    }
  }

  final override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // A null array is written when no request is pending.
    outState.putStringArray("pending_permissions", pendingPermissions)
  }

  fun requestPermissions(permissions: Array<String>) {
    // Permission sets with no registered request are ignored.
    val listeners = requestsByKey.get(permissions.toSet())
    if (listeners != null) {
      val activity = requireActivity()
      val results = permissions.asList().map { permission ->
        when {
          isPermissionGranted(activity, permission) -> Granted(permission)
          ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) -> ShouldShowRationale(permission)
          else -> RequestRequired(permission)
        }
      }
      if (!allGranted(results)) {
        // While one launch is pending, later calls do nothing until its result arrives.
        if (pendingPermissions == null) {
          pendingPermissions = permissions
          Log.d("b", "requesting permissions: ${permissions.joinToString()}")
          launcher.launch(permissions)
        }
      } else {
        // Every permission is already granted, so listeners are notified without showing a dialog.
        notifyListeners(listeners, results)
      }
    }
  }

  companion object {
    /**
     * Requests are visited in registration order, and each request's listeners are visited in its
     * set's order.
     */
    private fun notifyListeners(listeners: Set<PermissionRequest2>, results: List<PermissionStatus>) {
      for (request in listeners) {
        // Iterate over a copy so listeners may unregister while being notified.
        for (listener in request.listeners.toSet()) {
          listener.onResult(results)
        }
      }
    }
  }
}
