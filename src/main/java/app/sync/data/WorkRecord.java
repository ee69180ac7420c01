/*
 * Room entity for the WorkLogEntity table, mapping a generated integer id and the name and time
 * strings to the columns wid, name and time through plain getters and setters.
 */
package app.sync.data;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One row of the background-work log (table WorkLogEntity): which work ran, and when. */
@Entity(tableName = "WorkLogEntity")
public class WorkRecord {
    /**
     * With autoGenerate, Room assigns the id on insert when the field is 0.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "wid")
    private int workId;

    @ColumnInfo(name = "name")
    private String name;

    /**
     * Stored as text, so any ordering on this column compares strings.
     */
    @ColumnInfo(name = "time")
    private String time;

    public int getWorkId() {
        return workId;
    }

    public void setWorkId(int workId) {
        this.workId = workId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
