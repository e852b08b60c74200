/*
 * Holds a second Room Migration built the same way: migrate runs the SQL for the step passed to
 * the constructor, while the start and end versions only tell Room which hop it covers. Steps 0 to
 * 10 have their own branches, and any other step value runs the else branch, which replaces
 * suggestions with two tables.
 */
package app.dao

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** Runs the schema change selected by [step]. */
class SecondaryDatabaseMigration(startVersion: Int, endVersion: Int, private val step: Int) : Migration(startVersion, endVersion) {
    /**
     * Only the ALTER and CREATE IF NOT EXISTS statements leave existing rows alone; each DROP and
     * DELETE here discards data.
     */
    override fun migrate(database: SupportSQLiteDatabase) = when (step) {
        0 -> database.execSQL("CREATE TABLE IF NOT EXISTS wants_email (wants_email INTEGER NOT NULL, id INTEGER NOT NULL, PRIMARY KEY(id))")
        1 -> database.execSQL("ALTER TABLE orders ADD COLUMN actns_track INTEGER")
        2 -> {
            // Order rows, their items and the last_success row tagged 'Order' are all cleared
            // before order_items gains two nullable columns.
            database.execSQL("DELETE FROM orders")
            database.execSQL("DELETE FROM order_items")
            database.execSQL("DELETE FROM last_success where tag = 'Order'")
            database.execSQL("ALTER TABLE order_items ADD COLUMN is_norecipe INTEGER")
            database.execSQL("ALTER TABLE order_items ADD COLUMN orig_quantity INTEGER")
        }
        3 -> {
            // The JOIN copies only the cities row whose id equals current_city.city_id into a temp
            // table, with pid and has_metro fixed at 0. Example: city_id 7 with a cities row of id
            // 7 yields one row (0, 7, name, code, 0, lat, lon). With no match the rebuilt
            // current_city is empty; two matched rows would both get pid 0, and the later INSERT
            // would fail on the primary key.
            database.execSQL("CREATE TABLE temp_current_city AS SELECT 0 as pid, c.id AS id, c.name, c.code, 0 as has_metro, c.latitude, c.longitude FROM current_city cc JOIN cities c ON cc.city_id = c.id")
            database.execSQL("DROP TABLE current_city")
            database.execSQL("DROP TABLE cities")
            // Recreated here because CREATE TABLE AS copies no keys or NOT NULL rules; a NULL name
            // or code from cities makes the INSERT fail.
            database.execSQL("CREATE TABLE current_city (pid INTEGER NOT NULL PRIMARY KEY, id INTEGER NOT NULL, name TEXT NOT NULL, code TEXT NOT NULL, has_metro INTEGER NOT NULL, latitude REAL, longitude REAL)")
            database.execSQL("INSERT INTO current_city (pid, id, name, code, has_metro, latitude, longitude) SELECT pid, id, name, code, has_metro, latitude, longitude FROM temp_current_city")
            database.execSQL("DROP TABLE IF EXISTS temp_current_city")
            // Existing home buttons get need_badge_animation = 0.
            database.execSQL("ALTER TABLE home_buttons ADD COLUMN need_badge_animation INTEGER NOT NULL DEFAULT 0")
            database.execSQL("CREATE TABLE IF NOT EXISTS animated_home_button (home_button_id INTEGER NOT NULL, badge TEXT, PRIMARY KEY(home_button_id))")
        }
        4 -> database.execSQL("CREATE TABLE IF NOT EXISTS remote_metas (tag TEXT NOT NULL, meta TEXT NOT NULL, PRIMARY KEY(tag))")
        5 -> database.execSQL("CREATE TABLE IF NOT EXISTS city_history (id INTEGER NOT NULL, saved_at INTEGER NOT NULL, PRIMARY KEY(id))")
        6 -> {
            // is_home and is_work need DEFAULT 0 to be added as NOT NULL; existing addresses start
            // with 0 in both.
            database.execSQL("ALTER TABLE addresses ADD COLUMN is_home INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE addresses ADD COLUMN is_work INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE addresses ADD COLUMN address TEXT")
            database.execSQL("ALTER TABLE addresses ADD COLUMN description TEXT")
            database.execSQL("CREATE TABLE IF NOT EXISTS nearby_address (id INTEGER NOT NULL, PRIMARY KEY(id))")
        }
        7 -> {
            database.execSQL("CREATE TABLE IF NOT EXISTS chosen_store (id INTEGER NOT NULL, store_id INTEGER NOT NULL, PRIMARY KEY(id))")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_chosen_store_store_id ON chosen_store (store_id)")
        }
        8 -> {
            // Clears version on every order, then rebuilds order_items, dropping all its rows; the
            // unique index lets each item_id appear once per order_id.
            database.execSQL("UPDATE orders SET version = NULL")
            database.execSQL("DROP TABLE order_items")
            database.execSQL("CREATE TABLE IF NOT EXISTS order_items (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, order_id INTEGER NOT NULL, item_id INTEGER NOT NULL, item_name TEXT, brand_name TEXT, price REAL NOT NULL, quantity INTEGER NOT NULL, amount REAL NOT NULL, image TEXT, is_norecipe INTEGER, orig_quantity INTEGER, FOREIGN KEY(order_id) REFERENCES orders(id) ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_order_items_order_id_item_id ON order_items (order_id, item_id)")
        }
        9 -> {
            database.execSQL("ALTER TABLE suggestions ADD COLUMN code TEXT")
            database.execSQL("ALTER TABLE suggestions ADD COLUMN filter_code TEXT")
        }
        10 -> {
            // stores is rebuilt and emptied; a plain DROP TABLE needs the table to exist.
            database.execSQL("DROP TABLE stores")
            database.execSQL("CREATE TABLE IF NOT EXISTS stores (id INTEGER NOT NULL, city_id INTEGER NOT NULL, address TEXT, phone TEXT, latitude REAL NOT NULL, longitude REAL NOT NULL, is_cashless INTEGER NOT NULL, sort INTEGER NOT NULL, version INTEGER, is_deleted INTEGER NOT NULL, schedule TEXT, brand TEXT, metro_color TEXT, metro_station TEXT, is_fast_build_time INTEGER NOT NULL, build_time INTEGER NOT NULL, brand_logo_url TEXT, reservation_days INTEGER NOT NULL, PRIMARY KEY(id))")
        }
        else -> {
            // suggestions_products and suggestions_tags share one column set, and each is keyed on
            // name.
            database.execSQL("DROP TABLE suggestions")
            database.execSQL("CREATE TABLE IF NOT EXISTS suggestions_products (_id INTEGER NOT NULL, name TEXT NOT NULL, code TEXT, filter_code TEXT, group_code TEXT, saved_at INTEGER, PRIMARY KEY(name))")
            database.execSQL("CREATE TABLE IF NOT EXISTS suggestions_tags (_id INTEGER NOT NULL, name TEXT NOT NULL, code TEXT, filter_code TEXT, group_code TEXT, saved_at INTEGER, PRIMARY KEY(name))")
        }
    }
}
