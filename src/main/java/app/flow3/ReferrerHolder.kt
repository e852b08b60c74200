/*
 * Keeps the Application as the Context that InstallReferrerFetcher builds its client with.
 */
package app.flow3

import android.app.Application
import android.content.Context

class ReferrerHolder(context: Application) {
    val context: Context = context
}
