package app.common

import com.fondesa.kpermissions.PermissionStatus

public fun List<PermissionStatus>.allAccepted(): Boolean {
    return this.all { it is PermissionStatus.Granted };
}

/**
 * True for an empty list; every permission must be denied for good.
 */
public fun List<PermissionStatus>.allFinallyRejected(): Boolean {
    return this.all { it is PermissionStatus.Denied && it is PermissionStatus.Denied.Permanently };
}

public fun List<PermissionStatus>.anyAccepted(): Boolean {
    return this.any { it is PermissionStatus.Granted };
}
