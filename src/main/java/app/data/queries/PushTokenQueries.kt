/*
 * Keeps a single push token by deleting all stored tokens before inserting the new one.
 */
@file:JvmName("PushTokenQueries")

package app.data.queries

import app.dao.PushTokenDao
import com.quarovex.data.valueobject.PushToken

fun PushTokenDao.replacePushToken(token: PushToken) {
    deleteAllPushTokens()
    insertPushToken(token)
}
