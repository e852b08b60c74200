package app.itemquestion

import app.checkout.DeviceRegistrar
import com.quarovex.data.valueobject.ItemChatted

/** Notes on the device that the client asked about the item (items_chatted), replacing an earlier note. */
fun DeviceRegistrar.itemChatInsert(itemChatted: ItemChatted) =
    appDao.database.runInTransaction { appDao.deleteDao.insert(itemChatted) }
