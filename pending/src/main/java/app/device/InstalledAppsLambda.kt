/*
 * Builds a list of PackageName values from the applications that the requester's PackageManager
 * reports with GET_META_DATA. The mode given at construction chooses between mapping every entry
 * and mapping only entries whose sourceDir passes the g.n test with "/system/" and false.
 */
package app.device

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import app.photos.PermissionRequester
import E8.g

class InstalledAppsLambda(requester: PermissionRequester, mode: Int) : Function0<List<PackageName>> {
    private var mode = 0
    private val requester: PermissionRequester

    init {
        this.requester = requester
        this.mode = mode
    }

    // Mode 0 lists every installed package, any other mode only those installed under /system/.
    override operator fun invoke(): List<PackageName> {
        val applicationInfos: List<ApplicationInfo>
        // A null package manager throws NullPointerException from the !!. An empty result gives an
        // empty list in both modes.
        applicationInfos = (requester.packageManager as PackageManager?)!!
            .getInstalledApplications(PackageManager.GET_META_DATA)
        when (mode) {
            0 -> return applicationInfos
                .map { info: ApplicationInfo -> PackageName(info.packageName) }
            else -> return applicationInfos
                .filter { info: ApplicationInfo ->
                    g.n(
                        info.sourceDir,
                        "/system/",
                        false
                    )
                }
                .map { info: ApplicationInfo -> PackageName(info.packageName) }
        }
    }
}
