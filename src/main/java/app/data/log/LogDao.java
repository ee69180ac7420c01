/*
 * Declares the Room operations for log entries: inserting one entry, deleting one entry and
 * observing all rows as a list.
 */
package app.data.log;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface LogDao {

    /**
     * Returns the row id of the newly inserted entry.
     */
    @Insert
    long insert(LogEntry data);

    /**
     * Returns how many rows were removed.
     */
    @Delete
    int delete(LogEntry data);

    @Query("SELECT * FROM table_log")
    LiveData<List<LogEntry>> getAll();

}
