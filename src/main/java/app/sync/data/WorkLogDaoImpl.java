package app.sync.data;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.util.text.codec.bytes.TextDecoder;

import com.codec.text.util.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WorkLogDaoImpl implements WorkLogDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<WorkRecord> insertionAdapter;

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public WorkLogDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<WorkRecord>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, WorkRecord entity) {
                statement.bindLong(1, entity.getWorkId());
                
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                
                if (entity.getTime() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTime());
                }
            }

            @Override
            public String createQuery() {
                return TextDecoder.decode(new byte[]{}, 96);
            }
        };
    }

    @Override
    public WorkRecord getLatest() {
        StringDecoder.decode(new byte[]{}, 153);
        String querySql = TextDecoder.decode(new byte[]{}, 161);
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(querySql, 0);
        database.assertNotSuspendingTransaction();
        
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            int workIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(new byte[]{}, 241));
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, TextDecoder.decode(new byte[]{}, 77));
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, TextDecoder.decode(new byte[]{}, 145));
            
            WorkRecord entity = null;
            if (cursor.moveToFirst()) {
                entity = new WorkRecord();
                entity.setWorkId(cursor.getInt(workIdIndex));
                entity.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                entity.setTime(cursor.isNull(timeIndex) ? null : cursor.getString(timeIndex));
            }
            return entity;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void insert(WorkRecord workRecord) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            insertionAdapter.insert(workRecord);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<WorkRecord> getRecent(int limit) {
        TextDecoder.decode(new byte[]{}, 198);
        String querySql = TextDecoder.decode(new byte[]{}, 154);
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(querySql, 1);
        statement.bindLong(1, limit);

        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            int workIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, TextDecoder.decode(new byte[]{}, 81));
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(new byte[]{}, 155));
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, TextDecoder.decode(new byte[]{}, 237));

            List<WorkRecord> resultList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                WorkRecord entity = new WorkRecord();
                entity.setWorkId(cursor.getInt(workIdIndex));
                entity.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                entity.setTime(cursor.isNull(timeIndex) ? null : cursor.getString(timeIndex));
                resultList.add(entity);
            }
            return resultList;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
