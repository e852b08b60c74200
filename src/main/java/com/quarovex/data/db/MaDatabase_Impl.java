/*
 * Implements MaDatabase for Room. createOpenHelper gives Room's open helper a delegate that
 * creates, drops and checks the 28 tables, and wraps it in a SQLite helper made by the
 * configuration's factory. On a new file Room calls createAllTables. On an older file it runs the
 * migrations and then onValidateSchema. On each open it calls onOpen, which stores the connection
 * and starts the invalidation tracker. The DAO accessors build each DAO on first use and keep it
 * in a volatile field. clearAllTables empties every table in one transaction, then checkpoints and
 * compacts the file.
 */
package com.quarovex.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.AdviceViewedDao;
import app.dao.CacheDao;
import app.dao.CartDao;
import app.dao.ClientDao;
import app.dao.CurrentCityDao;
import app.dao.FeatureViewedDao;
import app.dao.ItemsDao;
import app.dao.NotificationDao;
import app.dao.NotificationDao_Impl;
import app.dao.OrderDao;
import app.dao.PushTokenClearDao;
import app.dao.PushTokenDao;
import app.dao.PushTokenInsertDao;
import app.dao.RemoteMetaDao;
import app.dao.ThanksDao;

import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation of MaDatabase that Room's builder loads by name, in the form Room 2.6.1
 * generates it: the schema of the entities, its validation after migrations, and the DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MaDatabase_Impl extends MaDatabase {
  // Each DAO field starts null and is set once, inside the matching accessor's synchronized block.
  // Because the field is volatile, a thread that sees the non-null reference also sees the
  // finished object, and the accessor's lock-free first check relies on that.
  private volatile ItemsDao _itemsDao;

  private volatile CacheDao _cacheDao;

  private volatile AdviceViewedDao _adviceViewedDao;

  private volatile CurrentCityDao _currentCityDao;

  private volatile ClientDao _clientDao;

  private volatile FeatureViewedDao _featureViewedDao;

  private volatile RemoteMetaDao _remoteMetaDao;

  // Holds a NotificationDao_Impl; the other fields hold an instance of their own declared DAO
  // class.
  private volatile NotificationDao _notificationDao;

  private volatile OrderDao _orderDao;

  // The three push-token DAOs each get their own field and their own instance; none is obtained
  // from another.
  private volatile PushTokenInsertDao _pushTokenInsertDao;

  private volatile PushTokenDao _pushTokenDao;

  private volatile PushTokenClearDao _pushTokenClearDao;

  private volatile ThanksDao _thanksDao;

  // Room calls this once while it sets up the database, passing the builder's configuration. The
  // helper it returns opens the file and drives the delegate below when the file is created,
  // upgraded or opened.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 43 passed to the delegate is the version the SQLite helper compares with the file's
    // stored version. A lower stored version leads to the migrations, and a new file leads to
    // createAllTables. This number must equal the version declared on MaDatabase.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(43) {
      // createAllTables builds the full current schema in one pass on a new, empty file, so a new
      // install never runs any step of MIGRATIONS.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // IF NOT EXISTS lets the statement run on a file that already has the table without an
        // error. An existing table keeps its old layout, and the schema check can then catch the
        // difference.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`notification_id` INTEGER NOT NULL, `title` TEXT, `body` TEXT, `deeplink` TEXT, `created_at` INTEGER NOT NULL, PRIMARY KEY(`notification_id`))");
        // The three suggestion tables share one layout and are keyed by name, not by _id. _id is a
        // plain NOT NULL integer, so two rows of a table may share an _id but never a name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `suggestions_products` (`_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `code` TEXT, `filter_code` TEXT, `group_code` TEXT, `saved_at` INTEGER, PRIMARY KEY(`name`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `suggestions_tags` (`_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `code` TEXT, `filter_code` TEXT, `group_code` TEXT, `saved_at` INTEGER, PRIMARY KEY(`name`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `suggestions_groups` (`_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `code` TEXT, `filter_code` TEXT, `group_code` TEXT, `saved_at` INTEGER, PRIMARY KEY(`name`))");
        // In client only id is required; every other profile column may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `client` (`id` INTEGER NOT NULL, `name` TEXT, `profile_name` TEXT, `phone` TEXT, `profile_email` TEXT, `notification_email` TEXT, `auth_list` TEXT, PRIMARY KEY(`id`))");
        // cart_items holds one row per item_id, and all five columns are NOT NULL, so each insert
        // must supply quantity, both flags and created_at.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cart_items` (`item_id` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, `is_checked` INTEGER NOT NULL, `is_synced` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`item_id`))");
        // pid is the key and id a separate NOT NULL value, so the table keeps one row per pid
        // whatever id that row stores.
        db.execSQL("CREATE TABLE IF NOT EXISTS `last_viewed_feature` (`pid` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`pid`))");
        // favorite_items keys on item_id; version may be NULL, while is_deleted may not.
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_items` (`item_id` INTEGER NOT NULL, `version` INTEGER, `is_deleted` INTEGER NOT NULL, PRIMARY KEY(`item_id`))");
        // Here the key column id is declared after wants_email; the column order in a table need
        // not follow the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `wants_email` (`wants_email` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // items_chatted keeps one created_at per item_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `items_chatted` (`item_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`item_id`))");
        // parameters is keyed by id. parameter_key, parameter_value, name, version and sort may
        // all be NULL; is_deleted may not.
        db.execSQL("CREATE TABLE IF NOT EXISTS `parameters` (`parameter_key` TEXT, `parameter_value` TEXT, `id` INTEGER NOT NULL, `name` TEXT, `is_deleted` INTEGER NOT NULL, `version` INTEGER, `sort` INTEGER, PRIMARY KEY(`id`))");
        // closed_cart_warnings is a set of codes: the code text is its only column and its key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `closed_cart_warnings` (`code` TEXT NOT NULL, PRIMARY KEY(`code`))");
        // viewed_features and viewed_advices each hold just a set of ids.
        db.execSQL("CREATE TABLE IF NOT EXISTS `viewed_features` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // animated_home_button keys on home_button_id and keeps a nullable badge text, apart from
        // the home_buttons table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `animated_home_button` (`home_button_id` INTEGER NOT NULL, `badge` TEXT, PRIMARY KEY(`home_button_id`))");
        // push_token is keyed by the token text itself, so a given token string is stored at most
        // once; vendor_id may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `push_token` (`token` TEXT NOT NULL, `vendor_id` INTEGER, PRIMARY KEY(`token`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `viewed_advices` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // current_city keys on pid, as last_viewed_feature does, and keeps the city's own id in a
        // separate column. Here latitude and longitude may be NULL, unlike in addresses.
        db.execSQL("CREATE TABLE IF NOT EXISTS `current_city` (`pid` INTEGER NOT NULL, `id` INTEGER NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `has_metro` INTEGER NOT NULL, `latitude` REAL, `longitude` REAL, PRIMARY KEY(`pid`))");
        // last_success has a two-column key, so one timestamp is kept for each (tag, extra_params)
        // pair. For example, tag a with params x and tag a with params y are two separate rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `last_success` (`tag` TEXT NOT NULL, `extra_params` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`tag`, `extra_params`))");
        // The column nextKey is camel case, unlike most of the schema, and queries and the check
        // below must use this exact spelling.
        db.execSQL("CREATE TABLE IF NOT EXISTS `remote_keys` (`tag` TEXT NOT NULL, `nextKey` TEXT, PRIMARY KEY(`tag`))");
        // home_buttons requires every column but badge, including sort and need_badge_animation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `home_buttons` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `badge` TEXT, `image_url` TEXT NOT NULL, `link_url` TEXT NOT NULL, `sort` INTEGER NOT NULL, `need_badge_animation` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // addresses requires name, latitude, longitude, is_home and is_work; description and
        // address may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `addresses` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `is_home` INTEGER NOT NULL, `is_work` INTEGER NOT NULL, `address` TEXT, PRIMARY KEY(`id`))");
        // chosen_store keys on id and keeps store_id as a required plain column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chosen_store` (`store_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The index name and column must match the Index the schema check expects for
        // chosen_store, or that check fails.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_chosen_store_store_id` ON `chosen_store` (`store_id`)");
        // thanks stores rating as a nullable REAL and is_viewed as a nullable INTEGER;
        // viewed_thanks, below, records viewed ids in its own table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `thanks` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `image_url` TEXT NOT NULL, `link_url` TEXT, `share_text` TEXT, `sort` INTEGER NOT NULL, `rating` REAL, `is_viewed` INTEGER, PRIMARY KEY(`id`))");
        // remote_metas keeps one required meta text per tag.
        db.execSQL("CREATE TABLE IF NOT EXISTS `remote_metas` (`tag` TEXT NOT NULL, `meta` TEXT NOT NULL, PRIMARY KEY(`tag`))");
        // last_viewed_items has the same shape as items_chatted: one created_at per item_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `last_viewed_items` (`item_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`item_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `viewed_thanks` (`thanks_id` INTEGER NOT NULL, PRIMARY KEY(`thanks_id`))");
        // orders is the one table whose key pid uses AUTOINCREMENT, so SQLite assigns pid on
        // insert while id comes from the data. The stts_, actns_, info_ and barcode_ column groups
        // sit flat in the same row, and store, items and type are required text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `orders` (`pid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `title` TEXT, `display_number` TEXT, `speech_texts` TEXT, `store` TEXT NOT NULL, `creation_date` INTEGER, `amount` REAL NOT NULL, `sku_quantity` INTEGER NOT NULL, `link_url` TEXT, `items` TEXT NOT NULL, `warnings` TEXT, `type` TEXT NOT NULL, `stts_name` TEXT NOT NULL, `stts_color` TEXT NOT NULL, `stts_isOver` INTEGER NOT NULL, `stts_add_i_text` TEXT, `stts_add_i_highlightedText` TEXT, `actns_complete` INTEGER, `actns_confirm` INTEGER, `actns_cancel` INTEGER, `actns_change_store` INTEGER, `actns_repeat` INTEGER, `actns_share_app` INTEGER, `actns_rate` INTEGER, `actns_extend_wait` INTEGER, `actns_delete` INTEGER, `actns_brief` INTEGER, `actns_track` INTEGER, `info_title` TEXT, `info_text` TEXT, `barcode_type` TEXT, `barcode_text` TEXT)");
        // city_history keeps one required saved_at per city id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `city_history` (`id` INTEGER NOT NULL, `saved_at` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // RoomMasterTable.CREATE_QUERY creates room_master_table, the table Room reads on each
        // open to compare the file's stored schema hash.
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        // INSERT OR REPLACE writes a single hash row. The string must equal the first hash passed
        // to RoomOpenHelper below, which the helper compares against this row on later opens, so
        // the two change together.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '685ddfc083bc0c189fb961478514d2d8')");
      }

      // dropAllTables runs when Room rebuilds the file destructively rather than migrating it;
      // createAllTables then builds the schema again from nothing.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The drop list names the same 28 tables as createAllTables. A table left out here would
        // survive a rebuild and, because of IF NOT EXISTS, keep its old layout and rows.
        db.execSQL("DROP TABLE IF EXISTS `notifications`");
        db.execSQL("DROP TABLE IF EXISTS `suggestions_products`");
        db.execSQL("DROP TABLE IF EXISTS `suggestions_tags`");
        db.execSQL("DROP TABLE IF EXISTS `suggestions_groups`");
        db.execSQL("DROP TABLE IF EXISTS `client`");
        db.execSQL("DROP TABLE IF EXISTS `cart_items`");
        db.execSQL("DROP TABLE IF EXISTS `last_viewed_feature`");
        db.execSQL("DROP TABLE IF EXISTS `favorite_items`");
        db.execSQL("DROP TABLE IF EXISTS `wants_email`");
        db.execSQL("DROP TABLE IF EXISTS `items_chatted`");
        db.execSQL("DROP TABLE IF EXISTS `parameters`");
        db.execSQL("DROP TABLE IF EXISTS `closed_cart_warnings`");
        db.execSQL("DROP TABLE IF EXISTS `viewed_features`");
        db.execSQL("DROP TABLE IF EXISTS `animated_home_button`");
        db.execSQL("DROP TABLE IF EXISTS `push_token`");
        db.execSQL("DROP TABLE IF EXISTS `viewed_advices`");
        db.execSQL("DROP TABLE IF EXISTS `current_city`");
        db.execSQL("DROP TABLE IF EXISTS `last_success`");
        db.execSQL("DROP TABLE IF EXISTS `remote_keys`");
        db.execSQL("DROP TABLE IF EXISTS `home_buttons`");
        db.execSQL("DROP TABLE IF EXISTS `addresses`");
        db.execSQL("DROP TABLE IF EXISTS `chosen_store`");
        db.execSQL("DROP TABLE IF EXISTS `thanks`");
        db.execSQL("DROP TABLE IF EXISTS `remote_metas`");
        db.execSQL("DROP TABLE IF EXISTS `last_viewed_items`");
        db.execSQL("DROP TABLE IF EXISTS `viewed_thanks`");
        db.execSQL("DROP TABLE IF EXISTS `orders`");
        db.execSQL("DROP TABLE IF EXISTS `city_history`");
        // mCallbacks is read once into a local; it is null when the builder was given no
        // callbacks, and then the loop is skipped.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Each callback is told that the old tables and their data are gone, after all the
            // drops have run.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // onCreate runs after createAllTables on a new file and passes the database to each builder
      // callback, which may then write to the tables that now exist.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set first so that RoomDatabase's own methods use this connection from here
        // on.
        mDatabase = db;
        // The invalidation tracker is set up before the callbacks run, so changes they make are
        // tracked like later ones.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Callbacks receive a database whose schema has already been created or migrated.
            _callback.onOpen(db);
          }
        }
      }

      // onPreMigrate runs once before the first migration step of an upgrade.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // dropFtsSyncTriggers removes Room's full-text-search sync triggers so that migrations can
        // change tables without them firing; the statements in createAllTables create no virtual
        // tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing is restored after migrating, since this schema holds no full-text-search tables
      // whose triggers would need recreating.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // onValidateSchema runs after migrations. It builds the expected description of each table
      // and compares it with what the file holds, and Room refuses the open on the first false
      // result.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Each map is sized to the table's column count. A Column gives the name, the type
        // affinity, NOT NULL, the position in the primary key (0 for none, 1 and up for key
        // columns), a default value and where the description came from.
        final HashMap<String, TableInfo.Column> _columnsNotifications = new HashMap<String, TableInfo.Column>(5);
        // notification_id has key position 1 and NOT NULL true, matching PRIMARY
        // KEY(notification_id) in createAllTables.
        _columnsNotifications.put("notification_id", new TableInfo.Column("notification_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("deeplink", new TableInfo.Column("deeplink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No table here declares foreign keys, so every ForeignKey set is empty, and a foreign key
        // added by a migration would fail the check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotifications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotifications = new TableInfo("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        // TableInfo.read describes the table as the file now holds it; a table missing from the
        // file yields a description that cannot equal the expected one.
        final TableInfo _existingNotifications = TableInfo.read(db, "notifications");
        // equals compares the table name, columns, foreign keys and indices. A migration that, for
        // example, leaves title NOT NULL or omits created_at makes this false.
        if (!_infoNotifications.equals(_existingNotifications)) {
          // Validation stops at the first mismatch and later tables are not checked in that pass.
          // The message names the table and its entity, then shows the expected and found
          // descriptions.
          return new RoomOpenHelper.ValidationResult(false, "notifications(com.quarovex.data.valueobject.Notification).\n"
                  + " Expected:\n" + _infoNotifications + "\n"
                  + " Found:\n" + _existingNotifications);
        }
        final HashMap<String, TableInfo.Column> _columnsSuggestionsProducts = new HashMap<String, TableInfo.Column>(6);
        _columnsSuggestionsProducts.put("_id", new TableInfo.Column("_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // name carries key position 1 while _id has 0, as in PRIMARY KEY(name). The checks for
        // suggestions_tags and suggestions_groups below repeat this layout.
        _columnsSuggestionsProducts.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestionsProducts.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestionsProducts.put("filter_code", new TableInfo.Column("filter_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestionsProducts.put("group_code", new TableInfo.Column("group_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestionsProducts.put("saved_at", new TableInfo.Column("saved_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSuggestionsProducts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSuggestionsProducts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSuggestionsProducts = new TableInfo("suggestions_products", _columnsSuggestionsProducts, _foreignKeysSuggestionsProducts, _indicesSuggestionsProducts);
        final TableInfo _existingSuggestionsProducts = TableInfo.read(db, "suggestions_products");
        if (!_infoSuggestionsProducts.equals(_existingSuggestionsProducts)) {
          return new RoomOpenHelper.ValidationResult(false, "suggestions_products(com.quarovex.data.valueobject.Suggest.Query).\n"
                  + " Expected:\n" + _infoSuggestionsProducts + "\n"
                  + " Found:\n" + _existingSuggestionsProducts);
        }
        final HashMap<String, TableInfo.Column> _columnsSuggestionsTags = new HashMap<String, TableInfo.Column>(6);
        _columnsSuggestionsTags.put("_id", new TableInfo.Column("_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestionsTags.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestionsTags.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestionsTags.put("filter_code", new TableInfo.Column("filter_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestionsTags.put("group_code", new TableInfo.Column("group_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestionsTags.put("saved_at", new TableInfo.Column("saved_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSuggestionsTags = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSuggestionsTags = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSuggestionsTags = new TableInfo("suggestions_tags", _columnsSuggestionsTags, _foreignKeysSuggestionsTags, _indicesSuggestionsTags);
        final TableInfo _existingSuggestionsTags = TableInfo.read(db, "suggestions_tags");
        if (!_infoSuggestionsTags.equals(_existingSuggestionsTags)) {
          return new RoomOpenHelper.ValidationResult(false, "suggestions_tags(com.quarovex.data.valueobject.Suggest.Tag).\n"
                  + " Expected:\n" + _infoSuggestionsTags + "\n"
                  + " Found:\n" + _existingSuggestionsTags);
        }
        final HashMap<String, TableInfo.Column> _columnsSuggestionsGroups = new HashMap<String, TableInfo.Column>(6);
        _columnsSuggestionsGroups.put("_id", new TableInfo.Column("_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestionsGroups.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestionsGroups.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestionsGroups.put("filter_code", new TableInfo.Column("filter_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestionsGroups.put("group_code", new TableInfo.Column("group_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestionsGroups.put("saved_at", new TableInfo.Column("saved_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSuggestionsGroups = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSuggestionsGroups = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSuggestionsGroups = new TableInfo("suggestions_groups", _columnsSuggestionsGroups, _foreignKeysSuggestionsGroups, _indicesSuggestionsGroups);
        final TableInfo _existingSuggestionsGroups = TableInfo.read(db, "suggestions_groups");
        if (!_infoSuggestionsGroups.equals(_existingSuggestionsGroups)) {
          return new RoomOpenHelper.ValidationResult(false, "suggestions_groups(com.quarovex.data.valueobject.Suggest.Group).\n"
                  + " Expected:\n" + _infoSuggestionsGroups + "\n"
                  + " Found:\n" + _existingSuggestionsGroups);
        }
        final HashMap<String, TableInfo.Column> _columnsClient = new HashMap<String, TableInfo.Column>(7);
        // Only id is NOT NULL, at key position 1; the six profile columns are checked as nullable
        // TEXT.
        _columnsClient.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("profile_name", new TableInfo.Column("profile_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("profile_email", new TableInfo.Column("profile_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("notification_email", new TableInfo.Column("notification_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("auth_list", new TableInfo.Column("auth_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClient = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClient = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClient = new TableInfo("client", _columnsClient, _foreignKeysClient, _indicesClient);
        final TableInfo _existingClient = TableInfo.read(db, "client");
        if (!_infoClient.equals(_existingClient)) {
          return new RoomOpenHelper.ValidationResult(false, "client(com.quarovex.data.valueobject.Client).\n"
                  + " Expected:\n" + _infoClient + "\n"
                  + " Found:\n" + _existingClient);
        }
        final HashMap<String, TableInfo.Column> _columnsCartItems = new HashMap<String, TableInfo.Column>(5);
        // All five cart columns are checked as NOT NULL; a migration that adds any of them as
        // nullable fails here.
        _columnsCartItems.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartItems.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartItems.put("is_checked", new TableInfo.Column("is_checked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartItems.put("is_synced", new TableInfo.Column("is_synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartItems.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCartItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCartItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCartItems = new TableInfo("cart_items", _columnsCartItems, _foreignKeysCartItems, _indicesCartItems);
        final TableInfo _existingCartItems = TableInfo.read(db, "cart_items");
        if (!_infoCartItems.equals(_existingCartItems)) {
          return new RoomOpenHelper.ValidationResult(false, "cart_items(com.quarovex.data.valueobject.CartItem).\n"
                  + " Expected:\n" + _infoCartItems + "\n"
                  + " Found:\n" + _existingCartItems);
        }
        final HashMap<String, TableInfo.Column> _columnsLastViewedFeature = new HashMap<String, TableInfo.Column>(2);
        // pid is the key at position 1 and id a required plain column, the same split as in
        // current_city.
        _columnsLastViewedFeature.put("pid", new TableInfo.Column("pid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastViewedFeature.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastViewedFeature = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLastViewedFeature = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLastViewedFeature = new TableInfo("last_viewed_feature", _columnsLastViewedFeature, _foreignKeysLastViewedFeature, _indicesLastViewedFeature);
        final TableInfo _existingLastViewedFeature = TableInfo.read(db, "last_viewed_feature");
        if (!_infoLastViewedFeature.equals(_existingLastViewedFeature)) {
          return new RoomOpenHelper.ValidationResult(false, "last_viewed_feature(com.quarovex.data.valueobject.LastViewedFeature).\n"
                  + " Expected:\n" + _infoLastViewedFeature + "\n"
                  + " Found:\n" + _existingLastViewedFeature);
        }
        final HashMap<String, TableInfo.Column> _columnsFavoriteItems = new HashMap<String, TableInfo.Column>(3);
        _columnsFavoriteItems.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // version is a nullable INTEGER and is_deleted a required one, with item_id as the key, as
        // in cart_items.
        _columnsFavoriteItems.put("version", new TableInfo.Column("version", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteItems.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteItems = new TableInfo("favorite_items", _columnsFavoriteItems, _foreignKeysFavoriteItems, _indicesFavoriteItems);
        final TableInfo _existingFavoriteItems = TableInfo.read(db, "favorite_items");
        if (!_infoFavoriteItems.equals(_existingFavoriteItems)) {
          return new RoomOpenHelper.ValidationResult(false, "favorite_items(com.quarovex.data.valueobject.FavoriteItem).\n"
                  + " Expected:\n" + _infoFavoriteItems + "\n"
                  + " Found:\n" + _existingFavoriteItems);
        }
        final HashMap<String, TableInfo.Column> _columnsWantsEmail = new HashMap<String, TableInfo.Column>(2);
        _columnsWantsEmail.put("wants_email", new TableInfo.Column("wants_email", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id carries key position 1 though it is put into the map second; the map is keyed by
        // column name, so the order of insertion does not matter.
        _columnsWantsEmail.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWantsEmail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWantsEmail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWantsEmail = new TableInfo("wants_email", _columnsWantsEmail, _foreignKeysWantsEmail, _indicesWantsEmail);
        final TableInfo _existingWantsEmail = TableInfo.read(db, "wants_email");
        if (!_infoWantsEmail.equals(_existingWantsEmail)) {
          return new RoomOpenHelper.ValidationResult(false, "wants_email(com.quarovex.data.valueobject.WantsEmail).\n"
                  + " Expected:\n" + _infoWantsEmail + "\n"
                  + " Found:\n" + _existingWantsEmail);
        }
        final HashMap<String, TableInfo.Column> _columnsItemsChatted = new HashMap<String, TableInfo.Column>(2);
        _columnsItemsChatted.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemsChatted.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItemsChatted = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItemsChatted = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItemsChatted = new TableInfo("items_chatted", _columnsItemsChatted, _foreignKeysItemsChatted, _indicesItemsChatted);
        final TableInfo _existingItemsChatted = TableInfo.read(db, "items_chatted");
        if (!_infoItemsChatted.equals(_existingItemsChatted)) {
          return new RoomOpenHelper.ValidationResult(false, "items_chatted(com.quarovex.data.valueobject.ItemChatted).\n"
                  + " Expected:\n" + _infoItemsChatted + "\n"
                  + " Found:\n" + _existingItemsChatted);
        }
        final HashMap<String, TableInfo.Column> _columnsParameters = new HashMap<String, TableInfo.Column>(7);
        // parameters expects seven columns: parameter_key and parameter_value as nullable TEXT, id
        // as the key, and is_deleted as the only other required column.
        _columnsParameters.put("parameter_key", new TableInfo.Column("parameter_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParameters.put("parameter_value", new TableInfo.Column("parameter_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParameters.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParameters.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParameters.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParameters.put("version", new TableInfo.Column("version", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParameters.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysParameters = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesParameters = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoParameters = new TableInfo("parameters", _columnsParameters, _foreignKeysParameters, _indicesParameters);
        final TableInfo _existingParameters = TableInfo.read(db, "parameters");
        if (!_infoParameters.equals(_existingParameters)) {
          return new RoomOpenHelper.ValidationResult(false, "parameters(com.quarovex.data.valueobject.Parameter).\n"
                  + " Expected:\n" + _infoParameters + "\n"
                  + " Found:\n" + _existingParameters);
        }
        final HashMap<String, TableInfo.Column> _columnsClosedCartWarnings = new HashMap<String, TableInfo.Column>(1);
        // A single required text column that is also the key.
        _columnsClosedCartWarnings.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClosedCartWarnings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClosedCartWarnings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClosedCartWarnings = new TableInfo("closed_cart_warnings", _columnsClosedCartWarnings, _foreignKeysClosedCartWarnings, _indicesClosedCartWarnings);
        final TableInfo _existingClosedCartWarnings = TableInfo.read(db, "closed_cart_warnings");
        if (!_infoClosedCartWarnings.equals(_existingClosedCartWarnings)) {
          return new RoomOpenHelper.ValidationResult(false, "closed_cart_warnings(com.quarovex.data.valueobject.ClosedCartWarning).\n"
                  + " Expected:\n" + _infoClosedCartWarnings + "\n"
                  + " Found:\n" + _existingClosedCartWarnings);
        }
        final HashMap<String, TableInfo.Column> _columnsViewedFeatures = new HashMap<String, TableInfo.Column>(1);
        // viewed_features and viewed_advices, below, each expect only an id key.
        _columnsViewedFeatures.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysViewedFeatures = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesViewedFeatures = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoViewedFeatures = new TableInfo("viewed_features", _columnsViewedFeatures, _foreignKeysViewedFeatures, _indicesViewedFeatures);
        final TableInfo _existingViewedFeatures = TableInfo.read(db, "viewed_features");
        if (!_infoViewedFeatures.equals(_existingViewedFeatures)) {
          return new RoomOpenHelper.ValidationResult(false, "viewed_features(com.quarovex.data.valueobject.FeatureViewed).\n"
                  + " Expected:\n" + _infoViewedFeatures + "\n"
                  + " Found:\n" + _existingViewedFeatures);
        }
        final HashMap<String, TableInfo.Column> _columnsAnimatedHomeButton = new HashMap<String, TableInfo.Column>(2);
        // home_button_id is the key and badge a nullable text, separate from the home_buttons
        // table checked later.
        _columnsAnimatedHomeButton.put("home_button_id", new TableInfo.Column("home_button_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnimatedHomeButton.put("badge", new TableInfo.Column("badge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnimatedHomeButton = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnimatedHomeButton = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnimatedHomeButton = new TableInfo("animated_home_button", _columnsAnimatedHomeButton, _foreignKeysAnimatedHomeButton, _indicesAnimatedHomeButton);
        final TableInfo _existingAnimatedHomeButton = TableInfo.read(db, "animated_home_button");
        if (!_infoAnimatedHomeButton.equals(_existingAnimatedHomeButton)) {
          return new RoomOpenHelper.ValidationResult(false, "animated_home_button(com.quarovex.data.valueobject.AnimatedHomeButton).\n"
                  + " Expected:\n" + _infoAnimatedHomeButton + "\n"
                  + " Found:\n" + _existingAnimatedHomeButton);
        }
        final HashMap<String, TableInfo.Column> _columnsPushToken = new HashMap<String, TableInfo.Column>(2);
        // The key is the token text (TEXT, NOT NULL, position 1); vendor_id is a nullable integer.
        _columnsPushToken.put("token", new TableInfo.Column("token", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushToken.put("vendor_id", new TableInfo.Column("vendor_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPushToken = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPushToken = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPushToken = new TableInfo("push_token", _columnsPushToken, _foreignKeysPushToken, _indicesPushToken);
        final TableInfo _existingPushToken = TableInfo.read(db, "push_token");
        if (!_infoPushToken.equals(_existingPushToken)) {
          return new RoomOpenHelper.ValidationResult(false, "push_token(com.quarovex.data.valueobject.PushToken).\n"
                  + " Expected:\n" + _infoPushToken + "\n"
                  + " Found:\n" + _existingPushToken);
        }
        final HashMap<String, TableInfo.Column> _columnsViewedAdvices = new HashMap<String, TableInfo.Column>(1);
        _columnsViewedAdvices.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysViewedAdvices = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesViewedAdvices = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoViewedAdvices = new TableInfo("viewed_advices", _columnsViewedAdvices, _foreignKeysViewedAdvices, _indicesViewedAdvices);
        final TableInfo _existingViewedAdvices = TableInfo.read(db, "viewed_advices");
        if (!_infoViewedAdvices.equals(_existingViewedAdvices)) {
          return new RoomOpenHelper.ValidationResult(false, "viewed_advices(com.quarovex.data.valueobject.AdviceViewed).\n"
                  + " Expected:\n" + _infoViewedAdvices + "\n"
                  + " Found:\n" + _existingViewedAdvices);
        }
        final HashMap<String, TableInfo.Column> _columnsCurrentCity = new HashMap<String, TableInfo.Column>(7);
        // In current_city pid is the key; id, name, code and has_metro are required, and latitude
        // and longitude are nullable REAL.
        _columnsCurrentCity.put("pid", new TableInfo.Column("pid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentCity.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentCity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentCity.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentCity.put("has_metro", new TableInfo.Column("has_metro", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentCity.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentCity.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurrentCity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurrentCity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurrentCity = new TableInfo("current_city", _columnsCurrentCity, _foreignKeysCurrentCity, _indicesCurrentCity);
        final TableInfo _existingCurrentCity = TableInfo.read(db, "current_city");
        if (!_infoCurrentCity.equals(_existingCurrentCity)) {
          return new RoomOpenHelper.ValidationResult(false, "current_city(com.quarovex.data.valueobject.City).\n"
                  + " Expected:\n" + _infoCurrentCity + "\n"
                  + " Found:\n" + _existingCurrentCity);
        }
        final HashMap<String, TableInfo.Column> _columnsLastSuccess = new HashMap<String, TableInfo.Column>(3);
        // tag has key position 1 and extra_params position 2, the order given in PRIMARY KEY(tag,
        // extra_params); both are required.
        _columnsLastSuccess.put("tag", new TableInfo.Column("tag", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastSuccess.put("extra_params", new TableInfo.Column("extra_params", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastSuccess.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastSuccess = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLastSuccess = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLastSuccess = new TableInfo("last_success", _columnsLastSuccess, _foreignKeysLastSuccess, _indicesLastSuccess);
        final TableInfo _existingLastSuccess = TableInfo.read(db, "last_success");
        if (!_infoLastSuccess.equals(_existingLastSuccess)) {
          return new RoomOpenHelper.ValidationResult(false, "last_success(com.quarovex.data.valueobject.LastSuccess).\n"
                  + " Expected:\n" + _infoLastSuccess + "\n"
                  + " Found:\n" + _existingLastSuccess);
        }
        final HashMap<String, TableInfo.Column> _columnsRemoteKeys = new HashMap<String, TableInfo.Column>(2);
        _columnsRemoteKeys.put("tag", new TableInfo.Column("tag", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // nextKey is checked under that exact camel-case name; a table that holds next_key instead
        // does not match.
        _columnsRemoteKeys.put("nextKey", new TableInfo.Column("nextKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRemoteKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRemoteKeys = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRemoteKeys = new TableInfo("remote_keys", _columnsRemoteKeys, _foreignKeysRemoteKeys, _indicesRemoteKeys);
        final TableInfo _existingRemoteKeys = TableInfo.read(db, "remote_keys");
        if (!_infoRemoteKeys.equals(_existingRemoteKeys)) {
          return new RoomOpenHelper.ValidationResult(false, "remote_keys(com.quarovex.data.valueobject.RemoteKey).\n"
                  + " Expected:\n" + _infoRemoteKeys + "\n"
                  + " Found:\n" + _existingRemoteKeys);
        }
        final HashMap<String, TableInfo.Column> _columnsHomeButtons = new HashMap<String, TableInfo.Column>(7);
        // home_buttons expects seven columns, of which only badge is nullable.
        _columnsHomeButtons.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeButtons.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeButtons.put("badge", new TableInfo.Column("badge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeButtons.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeButtons.put("link_url", new TableInfo.Column("link_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeButtons.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeButtons.put("need_badge_animation", new TableInfo.Column("need_badge_animation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeButtons = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeButtons = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeButtons = new TableInfo("home_buttons", _columnsHomeButtons, _foreignKeysHomeButtons, _indicesHomeButtons);
        final TableInfo _existingHomeButtons = TableInfo.read(db, "home_buttons");
        if (!_infoHomeButtons.equals(_existingHomeButtons)) {
          return new RoomOpenHelper.ValidationResult(false, "home_buttons(com.quarovex.data.valueobject.HomeButton).\n"
                  + " Expected:\n" + _infoHomeButtons + "\n"
                  + " Found:\n" + _existingHomeButtons);
        }
        final HashMap<String, TableInfo.Column> _columnsAddresses = new HashMap<String, TableInfo.Column>(8);
        // addresses requires latitude and longitude as NOT NULL REAL, unlike current_city, while
        // description and address may be NULL.
        _columnsAddresses.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("is_home", new TableInfo.Column("is_home", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("is_work", new TableInfo.Column("is_work", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAddresses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAddresses = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAddresses = new TableInfo("addresses", _columnsAddresses, _foreignKeysAddresses, _indicesAddresses);
        final TableInfo _existingAddresses = TableInfo.read(db, "addresses");
        if (!_infoAddresses.equals(_existingAddresses)) {
          return new RoomOpenHelper.ValidationResult(false, "addresses(com.quarovex.data.valueobject.Address).\n"
                  + " Expected:\n" + _infoAddresses + "\n"
                  + " Found:\n" + _existingAddresses);
        }
        final HashMap<String, TableInfo.Column> _columnsChosenStore = new HashMap<String, TableInfo.Column>(2);
        _columnsChosenStore.put("store_id", new TableInfo.Column("store_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChosenStore.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChosenStore = new HashSet<TableInfo.ForeignKey>(0);
        // chosen_store is the one table with an expected index: non-unique, on store_id in
        // ascending order, with the name used by the CREATE INDEX statement. A migration that
        // skips the index or names it differently fails this check.
        final HashSet<TableInfo.Index> _indicesChosenStore = new HashSet<TableInfo.Index>(1);
        _indicesChosenStore.add(new TableInfo.Index("index_chosen_store_store_id", false, Arrays.asList("store_id"), Arrays.asList("ASC")));
        final TableInfo _infoChosenStore = new TableInfo("chosen_store", _columnsChosenStore, _foreignKeysChosenStore, _indicesChosenStore);
        final TableInfo _existingChosenStore = TableInfo.read(db, "chosen_store");
        if (!_infoChosenStore.equals(_existingChosenStore)) {
          return new RoomOpenHelper.ValidationResult(false, "chosen_store(com.quarovex.data.valueobject.ChosenStore).\n"
                  + " Expected:\n" + _infoChosenStore + "\n"
                  + " Found:\n" + _existingChosenStore);
        }
        final HashMap<String, TableInfo.Column> _columnsThanks = new HashMap<String, TableInfo.Column>(8);
        // thanks expects id as the key; name, image_url and sort are required, and link_url,
        // share_text, rating and is_viewed are nullable.
        _columnsThanks.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThanks.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThanks.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThanks.put("link_url", new TableInfo.Column("link_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThanks.put("share_text", new TableInfo.Column("share_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThanks.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThanks.put("rating", new TableInfo.Column("rating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThanks.put("is_viewed", new TableInfo.Column("is_viewed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThanks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesThanks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoThanks = new TableInfo("thanks", _columnsThanks, _foreignKeysThanks, _indicesThanks);
        final TableInfo _existingThanks = TableInfo.read(db, "thanks");
        if (!_infoThanks.equals(_existingThanks)) {
          return new RoomOpenHelper.ValidationResult(false, "thanks(com.quarovex.data.valueobject.Thanks).\n"
                  + " Expected:\n" + _infoThanks + "\n"
                  + " Found:\n" + _existingThanks);
        }
        final HashMap<String, TableInfo.Column> _columnsRemoteMetas = new HashMap<String, TableInfo.Column>(2);
        // remote_metas requires both tag, its key, and meta.
        _columnsRemoteMetas.put("tag", new TableInfo.Column("tag", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteMetas.put("meta", new TableInfo.Column("meta", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRemoteMetas = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRemoteMetas = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRemoteMetas = new TableInfo("remote_metas", _columnsRemoteMetas, _foreignKeysRemoteMetas, _indicesRemoteMetas);
        final TableInfo _existingRemoteMetas = TableInfo.read(db, "remote_metas");
        if (!_infoRemoteMetas.equals(_existingRemoteMetas)) {
          return new RoomOpenHelper.ValidationResult(false, "remote_metas(com.quarovex.data.valueobject.RemoteMeta).\n"
                  + " Expected:\n" + _infoRemoteMetas + "\n"
                  + " Found:\n" + _existingRemoteMetas);
        }
        final HashMap<String, TableInfo.Column> _columnsLastViewedItems = new HashMap<String, TableInfo.Column>(2);
        // last_viewed_items keys on item_id with a required created_at.
        _columnsLastViewedItems.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastViewedItems.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastViewedItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLastViewedItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLastViewedItems = new TableInfo("last_viewed_items", _columnsLastViewedItems, _foreignKeysLastViewedItems, _indicesLastViewedItems);
        final TableInfo _existingLastViewedItems = TableInfo.read(db, "last_viewed_items");
        if (!_infoLastViewedItems.equals(_existingLastViewedItems)) {
          return new RoomOpenHelper.ValidationResult(false, "last_viewed_items(com.quarovex.data.valueobject.LastViewedItem).\n"
                  + " Expected:\n" + _infoLastViewedItems + "\n"
                  + " Found:\n" + _existingLastViewedItems);
        }
        final HashMap<String, TableInfo.Column> _columnsViewedThanks = new HashMap<String, TableInfo.Column>(1);
        // viewed_thanks expects only thanks_id, as its key.
        _columnsViewedThanks.put("thanks_id", new TableInfo.Column("thanks_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysViewedThanks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesViewedThanks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoViewedThanks = new TableInfo("viewed_thanks", _columnsViewedThanks, _foreignKeysViewedThanks, _indicesViewedThanks);
        final TableInfo _existingViewedThanks = TableInfo.read(db, "viewed_thanks");
        if (!_infoViewedThanks.equals(_existingViewedThanks)) {
          return new RoomOpenHelper.ValidationResult(false, "viewed_thanks(com.quarovex.data.valueobject.ViewedThanks).\n"
                  + " Expected:\n" + _infoViewedThanks + "\n"
                  + " Found:\n" + _existingViewedThanks);
        }
        // orders is the widest table, with 33 columns; pid is the key at position 1, and every
        // prefixed group must be present with the nullability listed here.
        final HashMap<String, TableInfo.Column> _columnsOrders = new HashMap<String, TableInfo.Column>(33);
        _columnsOrders.put("pid", new TableInfo.Column("pid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("display_number", new TableInfo.Column("display_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("speech_texts", new TableInfo.Column("speech_texts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("store", new TableInfo.Column("store", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("creation_date", new TableInfo.Column("creation_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("sku_quantity", new TableInfo.Column("sku_quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("link_url", new TableInfo.Column("link_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("items", new TableInfo.Column("items", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("warnings", new TableInfo.Column("warnings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // stts_name, stts_color and stts_isOver are required, while the two stts_add_i_ columns
        // may be NULL.
        _columnsOrders.put("stts_name", new TableInfo.Column("stts_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("stts_color", new TableInfo.Column("stts_color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("stts_isOver", new TableInfo.Column("stts_isOver", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("stts_add_i_text", new TableInfo.Column("stts_add_i_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("stts_add_i_highlightedText", new TableInfo.Column("stts_add_i_highlightedText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Each actns_ column is a nullable INTEGER, eleven in all, so a row may leave any of them
        // NULL.
        _columnsOrders.put("actns_complete", new TableInfo.Column("actns_complete", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("actns_confirm", new TableInfo.Column("actns_confirm", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("actns_cancel", new TableInfo.Column("actns_cancel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("actns_change_store", new TableInfo.Column("actns_change_store", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("actns_repeat", new TableInfo.Column("actns_repeat", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("actns_share_app", new TableInfo.Column("actns_share_app", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("actns_rate", new TableInfo.Column("actns_rate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("actns_extend_wait", new TableInfo.Column("actns_extend_wait", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("actns_delete", new TableInfo.Column("actns_delete", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("actns_brief", new TableInfo.Column("actns_brief", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("actns_track", new TableInfo.Column("actns_track", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The info_ and barcode_ pairs are all nullable TEXT.
        _columnsOrders.put("info_title", new TableInfo.Column("info_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("info_text", new TableInfo.Column("info_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("barcode_type", new TableInfo.Column("barcode_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("barcode_text", new TableInfo.Column("barcode_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrders = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrders = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrders = new TableInfo("orders", _columnsOrders, _foreignKeysOrders, _indicesOrders);
        final TableInfo _existingOrders = TableInfo.read(db, "orders");
        if (!_infoOrders.equals(_existingOrders)) {
          return new RoomOpenHelper.ValidationResult(false, "orders(com.quarovex.data.valueobject.Order).\n"
                  + " Expected:\n" + _infoOrders + "\n"
                  + " Found:\n" + _existingOrders);
        }
        final HashMap<String, TableInfo.Column> _columnsCityHistory = new HashMap<String, TableInfo.Column>(2);
        // city_history expects id as the key and a required saved_at.
        _columnsCityHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityHistory.put("saved_at", new TableInfo.Column("saved_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCityHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCityHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCityHistory = new TableInfo("city_history", _columnsCityHistory, _foreignKeysCityHistory, _indicesCityHistory);
        final TableInfo _existingCityHistory = TableInfo.read(db, "city_history");
        if (!_infoCityHistory.equals(_existingCityHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "city_history(com.quarovex.data.valueobject.CityHistory).\n"
                  + " Expected:\n" + _infoCityHistory + "\n"
                  + " Found:\n" + _existingCityHistory);
        }
        // Reached only when all 28 tables match, and then the helper lets the open finish.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "685ddfc083bc0c189fb961478514d2d8", "82d8d134638bec9087dcfb97ef5be8b8");
    // The SQLite configuration combines the file name from the builder's configuration with this
    // helper's callback, so the named file is the one opened on disk.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The builder's open-helper factory creates the actual helper, so the SQLite implementation is
    // chosen at the builder and this class does not change with it.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // createInvalidationTracker lists the tables whose changes observers can follow.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // The schema holds no full-text-search tables, so there are no shadow tables to map.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // The schema declares no views, so no view maps to tables.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names match the 28 created tables; the tracker refuses an observer that names a table
    // missing from this list.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "notifications", "suggestions_products", "suggestions_tags", "suggestions_groups", "client", "cart_items", "last_viewed_feature", "favorite_items", "wants_email", "items_chatted", "parameters", "closed_cart_warnings", "viewed_features", "animated_home_button", "push_token", "viewed_advices", "current_city", "last_success", "remote_keys", "home_buttons", "addresses", "chosen_store", "thanks", "remote_metas", "last_viewed_items", "viewed_thanks", "orders", "city_history");
  }

  // clearAllTables deletes every row but keeps the tables and the schema version, unlike a
  // destructive rebuild.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // The writable database is fetched before the transaction so that the finally block can
    // checkpoint and vacuum it.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is begun through RoomDatabase rather than on the raw connection, so Room's
      // own transaction handling, including the invalidation tracker, takes part.
      super.beginTransaction();
      // No foreign keys link the tables, so the order of deletes does not matter; each DELETE
      // removes all rows of one table.
      _db.execSQL("DELETE FROM `notifications`");
      _db.execSQL("DELETE FROM `suggestions_products`");
      _db.execSQL("DELETE FROM `suggestions_tags`");
      _db.execSQL("DELETE FROM `suggestions_groups`");
      _db.execSQL("DELETE FROM `client`");
      _db.execSQL("DELETE FROM `cart_items`");
      _db.execSQL("DELETE FROM `last_viewed_feature`");
      _db.execSQL("DELETE FROM `favorite_items`");
      _db.execSQL("DELETE FROM `wants_email`");
      _db.execSQL("DELETE FROM `items_chatted`");
      _db.execSQL("DELETE FROM `parameters`");
      _db.execSQL("DELETE FROM `closed_cart_warnings`");
      _db.execSQL("DELETE FROM `viewed_features`");
      _db.execSQL("DELETE FROM `animated_home_button`");
      _db.execSQL("DELETE FROM `push_token`");
      _db.execSQL("DELETE FROM `viewed_advices`");
      _db.execSQL("DELETE FROM `current_city`");
      _db.execSQL("DELETE FROM `last_success`");
      _db.execSQL("DELETE FROM `remote_keys`");
      _db.execSQL("DELETE FROM `home_buttons`");
      _db.execSQL("DELETE FROM `addresses`");
      _db.execSQL("DELETE FROM `chosen_store`");
      _db.execSQL("DELETE FROM `thanks`");
      _db.execSQL("DELETE FROM `remote_metas`");
      _db.execSQL("DELETE FROM `last_viewed_items`");
      _db.execSQL("DELETE FROM `viewed_thanks`");
      _db.execSQL("DELETE FROM `orders`");
      _db.execSQL("DELETE FROM `city_history`");
      // The transaction is marked successful only after the last DELETE. If any statement throws,
      // endTransaction rolls back, the tables keep their rows, and the exception still leaves the
      // method.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs on both paths and commits or rolls back depending on whether success
      // was set.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead-log pages into the main file; the returned cursor is
      // closed at once, since only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite does not allow VACUUM inside a transaction, so it is skipped while the caller still
      // holds an outer one.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file without the pages freed by the deletes, which shrinks it on
        // disk.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Every DAO maps to an empty list: none of them needs a type converter supplied through the
  // builder.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ItemsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CacheDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AdviceViewedDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CurrentCityDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ClientDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FeatureViewedDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RemoteMetaDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(NotificationDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(OrderDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PushTokenInsertDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PushTokenDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PushTokenClearDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ThanksDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  // The set is empty, as this database declares no auto-migration specs.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // The list is empty, so upgrades can come only from Migration objects passed to the builder.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // itemsDao returns a CartDao, built with this database, as the ItemsDao.
  @Override
  public ItemsDao itemsDao() {
    // Once the DAO exists this path returns it without taking the lock; the volatile read sees a
    // fully built object.
    if (_itemsDao != null) {
      return _itemsDao;
    } else {
      // Locks on the database instance, the same lock every DAO accessor uses, so first calls on
      // two threads build only one DAO.
      synchronized(this) {
        // Checked again inside the lock: a thread that waited here finds the DAO the first thread
        // built and returns it instead of making a second one.
        if(_itemsDao == null) {
          _itemsDao = new CartDao(this);
        }
        return _itemsDao;
      }
    }
  }

  // The accessors from here on follow the same two-step check, each caching its own DAO in its own
  // field.
  @Override
  public CacheDao cacheDao() {
    if (_cacheDao != null) {
      return _cacheDao;
    } else {
      synchronized(this) {
        if(_cacheDao == null) {
          _cacheDao = new CacheDao(this);
        }
        return _cacheDao;
      }
    }
  }

  @Override
  public AdviceViewedDao adviceViewedDao() {
    if (_adviceViewedDao != null) {
      return _adviceViewedDao;
    } else {
      synchronized(this) {
        if(_adviceViewedDao == null) {
          _adviceViewedDao = new AdviceViewedDao(this);
        }
        return _adviceViewedDao;
      }
    }
  }

  @Override
  public CurrentCityDao currentCityDao() {
    if (_currentCityDao != null) {
      return _currentCityDao;
    } else {
      synchronized(this) {
        if(_currentCityDao == null) {
          _currentCityDao = new CurrentCityDao(this);
        }
        return _currentCityDao;
      }
    }
  }

  @Override
  public ClientDao clientDao() {
    if (_clientDao != null) {
      return _clientDao;
    } else {
      synchronized(this) {
        if(_clientDao == null) {
          _clientDao = new ClientDao(this);
        }
        return _clientDao;
      }
    }
  }

  @Override
  public FeatureViewedDao featureViewedDao() {
    if (_featureViewedDao != null) {
      return _featureViewedDao;
    } else {
      synchronized(this) {
        if(_featureViewedDao == null) {
          _featureViewedDao = new FeatureViewedDao(this);
        }
        return _featureViewedDao;
      }
    }
  }

  @Override
  public RemoteMetaDao remoteMetaDao() {
    if (_remoteMetaDao != null) {
      return _remoteMetaDao;
    } else {
      synchronized(this) {
        if(_remoteMetaDao == null) {
          _remoteMetaDao = new RemoteMetaDao(this);
        }
        return _remoteMetaDao;
      }
    }
  }

  @Override
  public NotificationDao notificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          // This accessor builds a NotificationDao_Impl rather than an instance of NotificationDao
          // itself.
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }

  @Override
  public OrderDao orderDao() {
    if (_orderDao != null) {
      return _orderDao;
    } else {
      synchronized(this) {
        if(_orderDao == null) {
          _orderDao = new OrderDao(this);
        }
        return _orderDao;
      }
    }
  }

  // Each of the three push-token accessors keeps a separate instance, so obtaining one does not
  // build the others.
  @Override
  public PushTokenInsertDao pushTokenInsertDao() {
    if (_pushTokenInsertDao != null) {
      return _pushTokenInsertDao;
    } else {
      synchronized(this) {
        if(_pushTokenInsertDao == null) {
          _pushTokenInsertDao = new PushTokenInsertDao(this);
        }
        return _pushTokenInsertDao;
      }
    }
  }

  @Override
  public PushTokenDao pushTokenDao() {
    if (_pushTokenDao != null) {
      return _pushTokenDao;
    } else {
      synchronized(this) {
        if(_pushTokenDao == null) {
          _pushTokenDao = new PushTokenDao(this);
        }
        return _pushTokenDao;
      }
    }
  }

  @Override
  public PushTokenClearDao pushTokenClearDao() {
    if (_pushTokenClearDao != null) {
      return _pushTokenClearDao;
    } else {
      synchronized(this) {
        if(_pushTokenClearDao == null) {
          _pushTokenClearDao = new PushTokenClearDao(this);
        }
        return _pushTokenClearDao;
      }
    }
  }

  @Override
  public ThanksDao thanksDao() {
    if (_thanksDao != null) {
      return _thanksDao;
    } else {
      synchronized(this) {
        if(_thanksDao == null) {
          _thanksDao = new ThanksDao(this);
        }
        return _thanksDao;
      }
    }
  }
}
