package app.sync.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface WorkLogDao {
    @Query("SELECT  * FROM WorkLogEntity order by wid desc limit :limit")
    List<WorkRecord> getRecent(int limit);

    @Query("select * from WorkLogEntity order by wid DESC limit 1")
    WorkRecord getLatest();

    @Insert
    void insert(WorkRecord workRecord);
}
