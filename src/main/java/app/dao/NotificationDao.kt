package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

import com.quarovex.data.valueobject.Notification

/**
 * Notification Room DAO responsible for interaction between DB and Notification entities.
 */
@Dao
abstract class NotificationDao {
    /**
     * This runs as one transaction, so readers never see the table empty between the delete and
     * the insert. Afterwards it holds exactly this one notification.
     */
    @Transaction
    open fun replace(notification: Notification) {
        deleteAll()
        insert(notification)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insert(notification: Notification)

    @Query("DELETE FROM notifications")
    protected abstract fun deleteAll()

    /** The notifications received, newest first; again after each change of the table. */
    @Query("SELECT * FROM notifications ORDER BY created_at DESC")
    abstract fun observeAll(): Flow<List<Notification>>

    /** The database the DAO reads, for the queries built outside it (live notifications). */
    abstract val database: androidx.room.RoomDatabase
}
