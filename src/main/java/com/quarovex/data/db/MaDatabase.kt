/*
 * Declares the app's Room schema: the entity classes that become its 28 tables, schema version 43,
 * the DAO accessors and the chain of upgrade steps. MaDatabase_Impl supplies the accessor bodies,
 * the table statements and the schema check, and these must agree with this entity list and
 * version. MIGRATIONS runs from version 1 to 43 with no gap, each entry ending where the next
 * begins. A file at any older version therefore has a step-by-step path up to the current schema.
 */
package com.quarovex.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import app.dao.AdviceViewedDao
import app.dao.CacheDao
import app.dao.ClientDao
import app.dao.CurrentCityDao
import app.dao.FeatureViewedDao
import app.dao.ItemsDao
import app.dao.MainDatabaseMigration
import app.dao.NotificationDao
import app.dao.OrderDao
import app.dao.PushTokenClearDao
import app.dao.PushTokenDao
import app.dao.PushTokenInsertDao
import app.dao.RemoteMetaDao
import app.dao.SecondaryDatabaseMigration
import app.dao.ThanksDao
import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.AdviceViewed
import com.quarovex.data.valueobject.AnimatedHomeButton
import com.quarovex.data.valueobject.CartItem
import com.quarovex.data.valueobject.ChosenStore
import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.CityHistory
import com.quarovex.data.valueobject.Client
import com.quarovex.data.valueobject.ClosedCartWarning
import com.quarovex.data.valueobject.FavoriteItem
import com.quarovex.data.valueobject.FeatureViewed
import com.quarovex.data.valueobject.HomeButton
import com.quarovex.data.valueobject.ItemChatted
import com.quarovex.data.valueobject.LastSuccess
import com.quarovex.data.valueobject.LastViewedFeature
import com.quarovex.data.valueobject.LastViewedItem
import com.quarovex.data.valueobject.Notification
import com.quarovex.data.valueobject.Order
import com.quarovex.data.valueobject.Parameter
import com.quarovex.data.valueobject.PushToken
import com.quarovex.data.valueobject.RemoteKey
import com.quarovex.data.valueobject.RemoteMeta
import com.quarovex.data.valueobject.Suggest
import com.quarovex.data.valueobject.Thanks
import com.quarovex.data.valueobject.ViewedThanks
import com.quarovex.data.valueobject.WantsEmail

/**
 * The app's Room database, "database.db" (opened in app/photos/ProvidersFactory.kt). Its
 * implementation, MaDatabase_Impl, is the class Room's builder loads by name.
 */
@Database(
    entities = [Notification::class, Suggest.Query::class, Suggest.Tag::class, Suggest.Group::class, Client::class, CartItem::class, LastViewedFeature::class, FavoriteItem::class, WantsEmail::class, ItemChatted::class, Parameter::class, ClosedCartWarning::class, FeatureViewed::class, AnimatedHomeButton::class, PushToken::class, AdviceViewed::class, City::class, LastSuccess::class, RemoteKey::class, HomeButton::class, Address::class, ChosenStore::class, Thanks::class, RemoteMeta::class, LastViewedItem::class, ViewedThanks::class, Order::class, CityHistory::class],
    version = 43,
    exportSchema = false,
)
/**
 * A change to an entity's fields or to the entity list changes the expected schema. The version
 * must then rise, and a step from 43 to the new version must be added to MIGRATIONS. Room refuses
 * to open an existing file whose stored schema hash does not match, or whose version has no path
 * to the new one, unless the builder allows a destructive rebuild.
 */
abstract class MaDatabase : RoomDatabase() {
    /**
     * Each accessor returns one DAO per database instance. The implementation builds it on the
     * first call and returns that same object afterwards, so callers may keep the DAO.
     */
    abstract fun itemsDao(): ItemsDao
    abstract fun cacheDao(): CacheDao
    abstract fun adviceViewedDao(): AdviceViewedDao
    abstract fun currentCityDao(): CurrentCityDao
    abstract fun clientDao(): ClientDao
    abstract fun featureViewedDao(): FeatureViewedDao
    abstract fun remoteMetaDao(): RemoteMetaDao
    abstract fun notificationDao(): NotificationDao
    abstract fun orderDao(): OrderDao
    /**
     * Push tokens are reached through three separate DAO types, each built and cached on its own.
     */
    abstract fun pushTokenInsertDao(): PushTokenInsertDao
    abstract fun pushTokenDao(): PushTokenDao
    abstract fun pushTokenClearDao(): PushTokenClearDao
    abstract fun thanksDao(): ThanksDao

    companion object {
        /**
         * Every schema step, oldest first: version n to n + 1 runs the n-th step of the two
         * migration classes, ordered so that each step finds the tables it changes.
         */
        @JvmField
        val MIGRATIONS: Array<Migration> = arrayOf(
            MainDatabaseMigration(1, 2, 0),
            MainDatabaseMigration(2, 3, 1),
            SecondaryDatabaseMigration(3, 4, 0),
            SecondaryDatabaseMigration(4, 5, 9),
            SecondaryDatabaseMigration(5, 6, 2),
            SecondaryDatabaseMigration(6, 7, 8),
            MainDatabaseMigration(7, 8, 2),
            MainDatabaseMigration(8, 9, 3),
            SecondaryDatabaseMigration(9, 10, 10),
            SecondaryDatabaseMigration(10, 11, 6),
            MainDatabaseMigration(11, 12, 4),
            MainDatabaseMigration(12, 13, 5),
            MainDatabaseMigration(13, 14, 6),
            MainDatabaseMigration(14, 15, 7),
            MainDatabaseMigration(15, 16, 8),
            MainDatabaseMigration(16, 17, 9),
            MainDatabaseMigration(17, 18, 10),
            MainDatabaseMigration(18, 19, 11),
            MainDatabaseMigration(19, 20, 12),
            MainDatabaseMigration(20, 21, 13),
            SecondaryDatabaseMigration(21, 22, 7),
            SecondaryDatabaseMigration(22, 23, 11),
            MainDatabaseMigration(23, 24, 15),
            MainDatabaseMigration(24, 25, 16),
            MainDatabaseMigration(25, 26, 17),
            MainDatabaseMigration(26, 27, 18),
            MainDatabaseMigration(27, 28, 19),
            MainDatabaseMigration(28, 29, 20),
            SecondaryDatabaseMigration(29, 30, 3),
            SecondaryDatabaseMigration(30, 31, 4),
            SecondaryDatabaseMigration(31, 32, 5),
            MainDatabaseMigration(32, 33, 21),
            MainDatabaseMigration(33, 34, 14),
            MainDatabaseMigration(34, 35, 22),
            MainDatabaseMigration(35, 36, 23),
            SecondaryDatabaseMigration(36, 37, 1),
            MainDatabaseMigration(37, 38, 24),
            MainDatabaseMigration(38, 39, 25),
            MainDatabaseMigration(39, 40, 26),
            MainDatabaseMigration(40, 41, 27),
            MainDatabaseMigration(41, 42, 28),
            MainDatabaseMigration(42, 43, 29),
        )
    }
}
