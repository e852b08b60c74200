/*
 * Gives top-level access to RemoteConfig, calling getInstance() on every read.
 */
package app.data.queries

import app.process.RemoteConfig

val appRemoteConfig: RemoteConfig
    get() = RemoteConfig.getInstance()
