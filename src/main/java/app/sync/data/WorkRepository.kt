package app.sync.data

import androidx.room.Room
import app.events2.AppContext
import com.eltetor.data.WorkDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The background-work log (WorkDatabase), read page by page, newest first. */
object WorkRepository {
    private val database by lazy {
        Room.databaseBuilder(AppContext.getApplication(), WorkDatabase::class.java, WorkDatabase.databaseName).build()
    }

    private val dao: WorkLogDao get() = database.workDao()

    /** Page [page] (from 1) of [pageSize] records; empty past the last one. */
    suspend fun queryRecords(page: Int, pageSize: Int): List<WorkRecord> = withContext(Dispatchers.IO) {
        dao.getRecent(page * pageSize).drop((page - 1) * pageSize)
    }
}
