/*
 * Holds one Room Migration class whose migrate runs a fixed set of SQL statements chosen by the
 * step number given to its constructor, not by the start and end versions. Each instance covers
 * one version hop, so whoever builds the migration list decides which step goes with which pair of
 * versions; nothing here checks that they agree. Steps 0 to 28 each have their own branch, and any
 * other value, negative ones included, runs the else branch. After migrating, Room compares the
 * live schema with the one its entities expect, so each CREATE and ALTER must match those entities
 * column for column.
 */
package app.dao

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** Runs the schema change selected by [step]. */
class MainDatabaseMigration(startVersion: Int, endVersion: Int, private val step: Int) : Migration(startVersion, endVersion) {
    /**
     * The when is used as an expression: each branch ends in execSQL, which returns Unit, so
     * migrate returns Unit for every step. Room runs migrations inside the upgrade transaction of
     * SQLiteOpenHelper, so an exception from any statement rolls back the whole upgrade.
     */
    override fun migrate(database: SupportSQLiteDatabase) = when (step) {
        0 -> database.execSQL("CREATE TABLE IF NOT EXISTS banners (id INTEGER NOT NULL, image_url TEXT NOT NULL, link TEXT, sort INTEGER NOT NULL, version INTEGER NOT NULL, is_deleted INTEGER NOT NULL, PRIMARY KEY(id))")
        1 -> database.execSQL("CREATE TABLE IF NOT EXISTS push_token (token TEXT NOT NULL, vendor_id INTEGER, PRIMARY KEY(token))")
        2 -> {
            database.execSQL("CREATE TABLE IF NOT EXISTS viewed_advices (id INTEGER NOT NULL, PRIMARY KEY(id))")
            database.execSQL("CREATE TABLE IF NOT EXISTS advices (id INTEGER NOT NULL, image_url TEXT, url TEXT, slides TEXT, created_at INTEGER NOT NULL, PRIMARY KEY(id))")
        }
        3 -> database.execSQL("CREATE TABLE IF NOT EXISTS last_viewed_items (item_id INTEGER NOT NULL, created_at INTEGER NOT NULL, PRIMARY KEY(item_id))")
        // The four older order tables are dropped and orders is created anew, so every stored
        // order is lost; IF EXISTS lets each DROP run whether or not that table exists.
        4 -> {
            database.execSQL("DROP TABLE IF EXISTS orders")
            database.execSQL("DROP TABLE IF EXISTS order_items")
            database.execSQL("DROP TABLE IF EXISTS order_statuses")
            database.execSQL("DROP TABLE IF EXISTS order_types")
            database.execSQL("CREATE TABLE IF NOT EXISTS remote_keys (tag TEXT NOT NULL, nextKey TEXT, PRIMARY KEY(tag))")
            // pid is the AUTOINCREMENT row key, so id, a plain NOT NULL column, may repeat across
            // rows; steps 7, 9, 11 and 22 later append actns_ and info_ columns to this table.
            database.execSQL("CREATE TABLE IF NOT EXISTS orders (pid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, id INTEGER NOT NULL, title TEXT, display_number TEXT, creation_date INTEGER, amount REAL NOT NULL, sku_quantity INTEGER NOT NULL, link_url TEXT, items TEXT NOT NULL, type TEXT NOT NULL, str_metro TEXT, str_id INTEGER NOT NULL, str_city_id INTEGER NOT NULL, str_address TEXT, str_phone TEXT, str_latitude REAL NOT NULL, str_longitude REAL NOT NULL, str_is_cashless INTEGER NOT NULL, str_sort INTEGER NOT NULL, str_version INTEGER, str_is_deleted INTEGER NOT NULL, str_schedule TEXT, str_brand TEXT, str_metro_color TEXT, str_metro_station TEXT, str_is_fast_build_time INTEGER NOT NULL, str_build_time INTEGER NOT NULL, str_brand_logo_url TEXT, str_reservation_days INTEGER NOT NULL, stts_name TEXT NOT NULL, stts_color TEXT NOT NULL, stts_isOver INTEGER NOT NULL, stts_add_i_text TEXT, stts_add_i_highlightedText TEXT, actns_complete INTEGER, actns_confirm INTEGER, actns_cancel INTEGER, actns_change_store INTEGER, actns_repeat INTEGER, actns_share_app INTEGER)")
        }
        5 -> {
            // SQLite's ADD COLUMN keeps existing rows and fills each new nullable column with
            // NULL.
            database.execSQL("ALTER TABLE advices ADD COLUMN next INTEGER")
            database.execSQL("ALTER TABLE advices ADD COLUMN prev INTEGER")
            database.execSQL("ALTER TABLE advices ADD COLUMN preview_image_url TEXT")
            // advices is emptied after the three columns are added, so no row from before this
            // step remains.
            database.execSQL("DELETE FROM advices")
            // SQLite accepts ADD COLUMN with NOT NULL only when a non-null DEFAULT is given; every
            // existing cart item gets is_checked = 1.
            database.execSQL("ALTER TABLE cart_items ADD COLUMN is_checked INTEGER NOT NULL DEFAULT 1")
        }
        6 -> {
            // Drop-and-create rather than ALTER, so every saved address is removed.
            database.execSQL("DROP TABLE IF EXISTS addresses")
            database.execSQL("CREATE TABLE IF NOT EXISTS addresses (id INTEGER NOT NULL, name TEXT NOT NULL, description TEXT, latitude REAL NOT NULL, longitude REAL NOT NULL, is_home INTEGER NOT NULL, is_work INTEGER NOT NULL, address TEXT, PRIMARY KEY(id))")
        }
        7 -> database.execSQL("ALTER TABLE orders ADD COLUMN actns_rate INTEGER")
        8 -> database.execSQL("ALTER TABLE client ADD COLUMN is_allow_information_notification INTEGER NOT NULL DEFAULT 1")
        9 -> database.execSQL("ALTER TABLE orders ADD COLUMN actns_extend_wait INTEGER")
        10 -> {
            // Order matters: the 'Special' rows of last_success and all specials go first, then
            // specials_city is rebuilt with a foreign key to specials(id). This DROP has no IF
            // EXISTS, so the step throws if specials_city is absent.
            database.execSQL("DELETE FROM last_success where tag = 'Special'")
            database.execSQL("DELETE FROM specials")
            database.execSQL("DROP TABLE specials_city")
            // DEFERRABLE INITIALLY DEFERRED makes SQLite check the key at commit rather than per
            // statement; ON DELETE CASCADE removes a city link when its special is deleted.
            database.execSQL("CREATE TABLE IF NOT EXISTS specials_city (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "city_id INTEGER NOT NULL, special_id INTEGER NOT NULL, FOREIGN KEY(special_id) REFERENCES specials(id) ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
            // The index name follows Room's index_<table>_<column> pattern so that Room's schema
            // check finds it.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_specials_city_special_id ON specials_city (special_id)")
        }
        11 -> {
            // step 16 keeps info_title and info_text when it recreates orders.
            database.execSQL("ALTER TABLE orders ADD COLUMN info_title TEXT")
            database.execSQL("ALTER TABLE orders ADD COLUMN info_text TEXT")
            database.execSQL("CREATE TABLE IF NOT EXISTS thanks (id INTEGER NOT NULL, name TEXT NOT NULL, image_url TEXT NOT NULL, link_url TEXT," +
                " share_text TEXT, sort INTEGER NOT NULL, is_viewed INTEGER, PRIMARY KEY(id))")
            database.execSQL("CREATE TABLE IF NOT EXISTS viewed_thanks (thanks_id INTEGER NOT NULL, PRIMARY KEY(thanks_id))")
        }
        12 -> {
            // Recreated with the same columns that step 21 uses; all specials rows are lost.
            database.execSQL("DROP TABLE specials")
            database.execSQL("CREATE TABLE IF NOT EXISTS specials (id INTEGER NOT NULL, title TEXT NOT NULL, preview_descr TEXT, date_publish INTEGER NOT NULL, sort INTEGER NOT NULL, version INTEGER NOT NULL, is_deleted INTEGER NOT NULL, preview_image_ratio REAL, code TEXT NOT NULL, preview_image_url TEXT, PRIMARY KEY(id))")
        }
        // Every cities row gets version NULL; no row is deleted.
        13 -> database.execSQL("UPDATE cities SET version = NULL")
        14 -> {
            // specials_city, which holds the foreign key to specials, is dropped before specials.
            database.execSQL("DROP TABLE specials_city")
            database.execSQL("DROP TABLE specials")
        }
        15 -> {
            database.execSQL("ALTER TABLE thanks ADD COLUMN rating REAL")
            database.execSQL("DROP TABLE banners")
        }
        16 -> {
            // Drop-and-create of stores and orders discards their rows; the new orders repeats
            // step 4's columns plus four more str_ columns and the columns that steps 7, 9 and 11
            // had added.
            database.execSQL("DROP TABLE advices")
            database.execSQL("DROP TABLE stores")
            database.execSQL("CREATE TABLE IF NOT EXISTS stores (id INTEGER NOT NULL, city_id INTEGER NOT NULL, address TEXT, phone TEXT, latitude REAL NOT NULL, longitude REAL NOT NULL, is_cashless INTEGER, sort INTEGER NOT NULL, version INTEGER, is_deleted INTEGER NOT NULL, schedule TEXT, brand TEXT, metro_color TEXT, metro_station TEXT, is_fast_build_time INTEGER NOT NULL, build_time INTEGER NOT NULL, brand_logo_url TEXT, reservation_days INTEGER NOT NULL, PRIMARY KEY(id))")
            database.execSQL("DROP TABLE orders")
            database.execSQL("CREATE TABLE IF NOT EXISTS orders (pid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, id INTEGER NOT NULL, title TEXT, display_number TEXT, creation_date INTEGER, amount REAL NOT NULL, sku_quantity INTEGER NOT NULL, link_url TEXT, items TEXT NOT NULL, type TEXT NOT NULL, str_metro TEXT, str_scheduleText TEXT, str_scheduleIsWarning INTEGER, str_isShortReservation INTEGER NOT NULL, str_scheduleExpanded INTEGER NOT NULL, str_id INTEGER NOT NULL, str_city_id INTEGER NOT NULL, str_address TEXT, str_phone TEXT, str_latitude REAL NOT NULL, str_longitude REAL NOT NULL, str_is_cashless INTEGER, str_sort INTEGER NOT NULL, str_version INTEGER, str_is_deleted INTEGER NOT NULL, str_schedule TEXT, str_brand TEXT, str_metro_color TEXT, str_metro_station TEXT, str_is_fast_build_time INTEGER NOT NULL, str_build_time INTEGER NOT NULL, str_brand_logo_url TEXT, str_reservation_days INTEGER NOT NULL, stts_name TEXT NOT NULL, stts_color TEXT NOT NULL, stts_isOver INTEGER NOT NULL, stts_add_i_text TEXT, stts_add_i_highlightedText TEXT, actns_complete INTEGER, actns_confirm INTEGER, actns_cancel INTEGER, actns_change_store INTEGER, actns_repeat INTEGER, actns_share_app INTEGER, actns_rate INTEGER, actns_extend_wait INTEGER, info_title TEXT, info_text TEXT)")
        }
        17 -> {
            database.execSQL("CREATE TABLE IF NOT EXISTS viewed_features (id INTEGER NOT NULL, PRIMARY KEY(id))")
            database.execSQL("CREATE TABLE IF NOT EXISTS last_viewed_feature (pid INTEGER NOT NULL, id INTEGER NOT NULL, PRIMARY KEY(pid))")
        }
        // DEFAULT 0 gives every existing cart item is_synced = 0.
        18 -> database.execSQL("ALTER TABLE cart_items ADD COLUMN is_synced INTEGER NOT NULL DEFAULT 0")
        // Existing cart items get created_at = 0.
        19 -> database.execSQL("ALTER TABLE cart_items ADD COLUMN created_at INTEGER NOT NULL DEFAULT 0")
        20 -> database.execSQL("CREATE TABLE IF NOT EXISTS home_buttons (id INTEGER NOT NULL, name TEXT NOT NULL, badge TEXT, image_url TEXT NOT NULL, link_url TEXT NOT NULL, sort INTEGER NOT NULL, PRIMARY KEY(id))")
        21 -> {
            // Same clear-then-rebuild order as step 10: 'Special' rows in last_success and every
            // specials_city row go before specials is recreated, so no link row is left pointing
            // at a removed special.
            database.execSQL("DELETE FROM last_success where tag = 'Special'")
            database.execSQL("DELETE FROM specials_city")
            database.execSQL("DROP TABLE specials")
            database.execSQL("CREATE TABLE IF NOT EXISTS specials (id INTEGER NOT NULL, title TEXT NOT NULL, preview_descr TEXT, date_publish INTEGER NOT NULL, sort INTEGER NOT NULL, version INTEGER NOT NULL, is_deleted INTEGER NOT NULL, preview_image_ratio REAL, code TEXT NOT NULL, preview_image_url TEXT, PRIMARY KEY(id))")
        }
        22 -> {
            // step 23 keeps actns_delete when it rebuilds orders.
            database.execSQL("ALTER TABLE orders ADD COLUMN actns_delete INTEGER")
            database.execSQL("CREATE TABLE IF NOT EXISTS closed_cart_warnings (code TEXT NOT NULL, PRIMARY KEY(code))")
        }
        23 -> {
            // stores is dropped and not recreated; the new orders replaces all str_ columns with
            // one store TEXT NOT NULL column and adds warnings.
            database.execSQL("DROP TABLE stores")
            database.execSQL("DROP TABLE orders")
            database.execSQL("CREATE TABLE IF NOT EXISTS orders (pid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, id INTEGER NOT NULL, title TEXT, display_number TEXT, store TEXT NOT NULL, creation_date INTEGER, amount REAL NOT NULL, sku_quantity INTEGER NOT NULL, link_url TEXT, items TEXT NOT NULL, warnings TEXT, type TEXT NOT NULL, stts_name TEXT NOT NULL, stts_color TEXT NOT NULL, stts_isOver INTEGER NOT NULL, stts_add_i_text TEXT, stts_add_i_highlightedText TEXT, actns_complete INTEGER, actns_confirm INTEGER, actns_cancel INTEGER, actns_change_store INTEGER, actns_repeat INTEGER, actns_share_app INTEGER, actns_rate INTEGER, actns_extend_wait INTEGER, actns_delete INTEGER, info_title TEXT, info_text TEXT)")
        }
        // The primary key is name, not _id, so two suggestion groups with the same name cannot
        // coexist.
        24 -> database.execSQL("CREATE TABLE IF NOT EXISTS suggestions_groups (_id INTEGER NOT NULL, name TEXT NOT NULL, code TEXT, filter_code TEXT, group_code TEXT, saved_at INTEGER, PRIMARY KEY(name))")
        25 -> {
            // client is rebuilt, which removes all client rows and the
            // is_allow_information_notification column added in step 8.
            database.execSQL("DROP TABLE client")
            database.execSQL("CREATE TABLE IF NOT EXISTS client (id INTEGER NOT NULL, name TEXT, profile_name TEXT, phone TEXT, profile_email TEXT, notification_email TEXT, auth_list TEXT, PRIMARY KEY(id))")
        }
        26 -> database.execSQL("CREATE TABLE IF NOT EXISTS items_chatted (item_id INTEGER NOT NULL, created_at INTEGER NOT NULL, PRIMARY KEY(item_id))")
        27 -> database.execSQL("CREATE TABLE IF NOT EXISTS notifications (notification_id INTEGER NOT NULL, title TEXT, body TEXT, deeplink TEXT, created_at INTEGER NOT NULL, PRIMARY KEY(notification_id))")
        28 -> {
            // Added in place, so existing orders keep their data, with NULL in each new column.
            database.execSQL("ALTER TABLE orders ADD COLUMN barcode_text TEXT")
            database.execSQL("ALTER TABLE orders ADD COLUMN barcode_type TEXT")
            database.execSQL("ALTER TABLE orders ADD COLUMN actns_brief INTEGER")
        }
        else -> database.execSQL("ALTER TABLE orders ADD COLUMN speech_texts TEXT")
    }
}
