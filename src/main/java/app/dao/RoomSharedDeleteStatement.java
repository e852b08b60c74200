/*
 * Holds one reusable SQL update or delete, chosen by kind, on top of Room's SharedSQLiteStatement,
 * which compiles createQuery once and lends the statement through acquire and release. execute
 * binds its arguments in order, runs the statement inside its own transaction, and hands the
 * statement back whether or not the run succeeds.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class RoomSharedDeleteStatement extends SharedSQLiteStatement {
  // Selects which shared statement this instance prepares.
  public final int kind;

  public RoomSharedDeleteStatement(RoomDatabase database, int kind) {
    super(database);
    this.kind = kind;
  }

  /** Runs the statement in its own transaction with the arguments bound in order (numbers, strings, null). */
  public final void execute(RoomDatabase database, Object... args) {
    // Room throws here if this is called from inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    SupportSQLiteStatement stmt = acquire();
    // A Number binds through longValue, so 2.7 binds as 2, and any other non-null argument, a
    // Boolean included, binds as its toString text.
    for (int i = 0; i < args.length; i++) {
      if (args[i] == null) stmt.bindNull(i + 1);
      else if (args[i] instanceof Number) stmt.bindLong(i + 1, ((Number) args[i]).longValue());
      else stmt.bindString(i + 1, args[i].toString());
    }
    // The outer finally releases the statement for reuse even if beginTransaction or the update
    // throws.
    try {
      database.beginTransaction();
      try {
        stmt.executeUpdateDelete();
        // Reached only when the update did not throw; without it, endTransaction rolls the change
        // back.
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      release(stmt);
    }
  }

  @Override
  public final String createQuery() {
    switch (kind) {
      case 0: return "DELETE FROM addresses WHERE id < 0";
      case 1: return "DELETE FROM addresses";
      case 2: return "DELETE FROM addresses WHERE id = ?";
      case 3: return "DELETE FROM home_buttons";
      // Removes every row that shares the oldest saved_at, so a tie deletes more than one row.
      case 4: return "DELETE FROM city_history WHERE saved_at = (SELECT MIN(saved_at) from city_history)";
      case 5: return "DELETE FROM city_history WHERE id = ?";
      case 6: return "DELETE FROM city_history";
      case 7: return "DELETE FROM client";
      case 8: return "DELETE FROM last_success where tag = ?";
      case 9: return "DELETE FROM remote_keys WHERE tag = ?";
      // Takes one argument, the new is_checked value for every row, and marks all rows unsynced.
      case 10: return "UPDATE cart_items SET is_checked = ?, is_synced = 0";
      case 11: return "UPDATE cart_items SET quantity = 0, is_synced = 0";
      case 12: return "DELETE FROM cart_items";
      case 13: return "UPDATE cart_items SET quantity = 0, is_synced = 0 WHERE is_checked = 1";
      case 14: return "UPDATE favorite_items SET version = NULL";
      case 15: return "DELETE FROM favorite_items";
      case 16: return "DELETE FROM suggestions_products";
      case 17: return "DELETE FROM suggestions_tags";
      // The four placeholders are item_id, quantity, is_checked and created_at, in that order,
      // while is_synced is always written as 0.
      case 18: return "INSERT OR REPLACE INTO cart_items (item_id, quantity, is_checked, is_synced, created_at) VALUES (?, ?, ?, 0, ?)";
      // The first argument is is_checked and the second is item_id.
      case 19: return "UPDATE cart_items SET is_checked = ?, is_synced = 0 WHERE item_id = ?";
      // In SQLite, LIMIT -1 means no limit, so this skips the nine newest notifications and
      // deletes the rest; with twelve rows, the three oldest are removed.
      case 20: return "DELETE FROM notifications WHERE notification_id IN (SELECT notification_id FROM notifications ORDER BY created_at DESC LIMIT -1 OFFSET 9)";
      case 21: return "DELETE FROM orders WHERE id = ? AND type = 'detailed'";
      case 22: return "DELETE FROM orders WHERE id = ?";
      case 23: return "DELETE FROM orders WHERE type = 'home'";
      case 24: return "DELETE FROM orders WHERE type = 'active'";
      case 25: return "DELETE FROM orders WHERE type = 'over'";
      case 26: return "DELETE FROM orders";
      case 27: return "DELETE FROM push_token";
      case 28: return "DELETE FROM chosen_store";
      default: return "DELETE FROM thanks";
    }
  }
}
