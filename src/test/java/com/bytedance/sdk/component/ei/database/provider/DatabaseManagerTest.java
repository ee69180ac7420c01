package com.bytedance.sdk.component.ei.database.provider;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteFullException;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.sdk.component.event.api.RequestConfig;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The event log's database calls, when the database does not open. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    @Test
    public void aDatabaseThatFailsToOpenDeletesNothing() {
        RequestConfig.DbHelper failing = context -> {
            throw new SQLiteFullException();
        };
        RequestConfig config = (RequestConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{RequestConfig.class}, (proxy, method, args) ->
                        method.getName().equals("getDbHelper") ? failing : null);
        assertEquals(0, DatabaseManager.getInstance(ApplicationProvider.getApplicationContext())
                .getDbOperator().delete(config, "events", null, null));
    }
}
