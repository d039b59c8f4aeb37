/*
 * Base class for the app's Robolectric tests: it resets static state before each test, launches
 * MainActivity the way the app runs, drives views and dialogs, and reads results back from the
 * app's SQLite database. Two kinds of waiting are combined. until() polls a condition while
 * running the main looper, and asyncTasks() queues a marker behind AsyncTask's serial executor.
 * Clicks and button presses run idle() afterwards, so UI work they post has finished before a test
 * asserts. The helpers are static so that StartApp and the test classes can call them without an
 * instance.
 */
package com.norvabex.nuancalcultor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Starts screens as the app does and waits for its background work. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs before each test. MaterialDbHelper.database and Details.args are static fields, so
     * without this reset a value left by an earlier test would carry into the next one.
     */
    @Before
    public void freshProcess() {
        MaterialDbHelper.database = null;
        Details.args = new int[5];
    }

    /**
     * The "share" file is where these tests read the app's flags isFirstRun, version and isAdNeed.
     */
    static SharedPreferences prefs() {
        return app().getSharedPreferences("share", Context.MODE_PRIVATE);
    }

    /** Waits for what a thread leaves behind, running the main looper meanwhile. */
    static void until(BooleanSupplier done) throws InterruptedException {
        // The deadline uses nanoTime, which never steps back, so a change to the wall clock cannot
        // stretch or cut the 20-second limit.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("background work did not finish");
            }
            // The sleep gives the background thread time to run, and idle() then runs the
            // main-looper tasks it posted, such as toasts the condition may be waiting for.
            Thread.sleep(5);
            idle();
        }
    }

    /** AsyncTask.execute runs tasks one after another: a task queued now runs after all of them. */
    static void asyncTasks() throws Exception {
        // The marker's get() returns only after every task queued ahead of it has finished. The
        // idle() that follows then runs the callbacks those tasks posted to the main looper.
        FutureTask<Void> marker = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(marker);
        marker.get(20, TimeUnit.SECONDS);
        idle();
    }

    static void idle() {
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
    }

    /** Creates MainActivity, lets its first-run work finish, then shows it. */
    static MainActivity launchMain() throws Exception {
        // Only create() runs here. Start, resume and visible wait until isFirstRun is false and
        // the AsyncTask queue has drained, so the screen first appears with its data in place.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        until(() -> !prefs().getBoolean("isFirstRun", true));
        asyncTasks();
        controller.start().resume().visible();
        idle();
        return controller.get();
    }

    /** Calculate, then 取消: the plain-sum ranking. */
    static Result plainSumRanking(MainActivity main) {
        click(main, R.id.calculate);
        assertEquals("是否分配比重", title(dialog()));
        press(AlertDialog.BUTTON_NEGATIVE);
        return next(main, Result.class);
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // The started intent is taken from the shadow's queue, so a second call sees a later
        // start. It is then used to build the new activity, so the extras the app put in reach it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static AlertDialog dialog() {
        // Returns null when no dialog has been shown, which tests check with assertNull.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    static String title(AlertDialog dialog) {
        return shadowOf(dialog).getTitle().toString();
    }

    static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    /** Presses a dialog button and waits for the threads that the press starts. */
    static void pressAndJoin(int button) throws InterruptedException {
        // A thread present now but absent from this snapshot is taken as started by the press, and
        // each such thread is joined for up to 20 s. A thread that has already ended is missing
        // from the later set and needs no join.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        press(button);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread)) {
                thread.join(20000);
            }
        }
        idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static boolean hasBanner(Activity activity) {
        View frame = activity.findViewById(R.id.adframe);
        // isShown also requires every ancestor to be visible and attached, so removing or hiding
        // the banner's container makes this false.
        return frame != null && ((View) frame.getParent()).isShown();
    }

    static List<String> names(Result result) {
        return names(result.adapter.getCursor());
    }

    static List<String> names(Cursor cursor) {
        List<String> names = new ArrayList<>();
        // moveToPosition(-1) rewinds the cursor, so the same cursor can be listed again from its
        // first row, as tests do with names(result).
        for (cursor.moveToPosition(-1); cursor.moveToNext(); ) {
            names.add(cursor.getString(cursor.getColumnIndex("name")));
        }
        return names;
    }

    /** One column of the named item in the app database, or null without such a row. */
    static String value(String name, String column) {
        // A separate read-only connection is opened, so checks see only what the app has written
        // to nuan.db.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app().getDatabasePath("nuan.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery("select " + column + " from woods where name = ?", new String[] { name });
        String value = cursor.moveToFirst() ? cursor.getString(0) : null;
        db.close();
        return value;
    }

    static int have(String name) {
        String have = value(name, "have");
        // -1 marks a missing row, which is kept apart from have = 0 for an item that exists but is
        // not owned.
        return have == null ? -1 : Integer.parseInt(have);
    }
}
