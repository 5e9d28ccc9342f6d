/*
 * Each test gets the application context, a deleted database file and a helper whose static
 * connection fields are emptied before and after it, plus AsyncTasks that run inline.
 */
package com.valrivik.paxia.labs.demo_auditing;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;

/**
 * Shared base of the Robolectric tests: every case starts from a fresh database, since
 * SQLiteHelper keeps its connection in static fields that outlive a test in Robolectric's sandbox.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Context context;

    @Before
    public void freshDatabase() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The helper is closed and cleared before the file is deleted, so no open connection keeps
        // the old database and the next open creates a new one.
        resetSqliteHelper();
        context.deleteDatabase("DBGoAuditing.db");
        // AsyncTasks run on the thread that executes them; their results still go through the
        // main looper, which idle() runs.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void closeDatabase() throws Exception {
        resetSqliteHelper();
    }

    private static void resetSqliteHelper() throws Exception {
        // Found by name through reflection; renaming either field in SQLiteHelper makes every test
        // fail with NoSuchFieldException.
        Field instance = SQLiteHelper.class.getDeclaredField("mInstance");
        Field database = SQLiteHelper.class.getDeclaredField("mDatabase");
        instance.setAccessible(true);
        database.setAccessible(true);
        Object helper = instance.get(null);
        // Null when nothing opened the database during the test, so there is nothing to close.
        if (helper != null) {
            ((SQLiteHelper) helper).close();
        }
        instance.set(null, null);
        database.set(null, null);
    }

    /** Runs the main looper until it is idle, so onPostExecute and runOnUiThread work happens. */
    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }
}
