/*
 * Tests the export and import jobs reached from the inout button's dialog. Export is first blocked
 * by a plain file named nuannuan, so the success toast must not appear. The test then removes that
 * file and compares the exported copy with nuan.db byte for byte. Import is driven through the
 * chooser intent and a faked result, with Picker answering for a content Uri. The import tests
 * check that rows missing by name are added, that existing rows keep their values, and that a
 * woods table lacking the app's columns adds nothing.
 */
package com.norvabex.nuancalcultor;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

public class DataJobsTest extends AppCase {
    @Test
    public void exportCopiesTheDatabase() throws Exception {
        MainActivity main = launchMain();
        File dir = new File(Environment.getExternalStorageDirectory(), "nuannuan");
        // With nuannuan as a regular file, nuannuan/nuan.db cannot be created inside it, so the
        // toast differs from the success text.
        dir.createNewFile();
        click(main, R.id.inout);
        // pressAndJoin waits for the threads the press starts, so the toast read next is the job's
        // final one.
        pressAndJoin(BUTTON_POSITIVE);
        assertNotEquals("导出完成nuannuan/nuan.db", toast());
        dir.delete();
        click(main, R.id.inout);
        assertEquals("请选择操作", title(dialog()));
        press(BUTTON_POSITIVE);
        until(() -> "导出完成nuannuan/nuan.db".equals(toast()));
        File out = new File(Environment.getExternalStorageDirectory(), "nuannuan/nuan.db");
        assertArrayEquals(Files.readAllBytes(main.getDatabasePath("nuan.db").toPath()), Files.readAllBytes(out.toPath()));
    }

    /** A file manager's provider: it tells the path of the file it offers. */
    public static class Picker extends ContentProvider {
        /**
         * Robolectric creates the provider instance itself, so the test passes the path through
         * this static field, set before setupContentProvider.
         */
        static String path;

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The row holds one value, so it fits only a one-column projection. MatrixCursor
            // rejects a row whose length differs from the column count.
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[] { path });
            return cursor;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static String importFile(MainActivity main, Uri uri) throws Exception {
        click(main, R.id.inout);
        press(BUTTON_NEGATIVE);
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        // Request code 1, plus a GET_CONTENT intent wrapped in EXTRA_INTENT, show that the app
        // started a chooser.
        assertEquals(1, chooser.requestCode);
        Intent get = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        // This delivers the picked Uri to the activity as a file manager's OK result would. The
        // import's background work is then drained before the toast is read.
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(uri));
        asyncTasks();
        return toast();
    }

    @Test
    public void importAddsRowsMissingByName() throws Exception {
        MainActivity main = launchMain();
        File file = new File(main.getCacheDir(), "import.db");
        // The bundled asset is used as the base so that every column matches. Against it there is
        // one new row and one changed existing row.
        Files.copy(main.getAssets().open("nuan.db"), file.toPath());
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, 0);
        db.execSQL("insert into woods (name, type, have) values (?, ?, 0)", new Object[] { "新帽子", "发型" });
        db.execSQL("update woods set jianyue = 1 where name = ?", new Object[] { "清爽短发" });
        db.close();
        Picker.path = file.getPath();
        Robolectric.setupContentProvider(Picker.class, "picker");
        // Only 新帽子 is missing by name, so the count is 1. 清爽短发 already exists, so its jianyue
        // stays "6" and the imported 1 is ignored.
        assertEquals("添加了1条新数据", importFile(main, Uri.parse("content://picker/import.db")));
        assertEquals(1, have("新帽子"));
        assertEquals("6", value("清爽短发", "jianyue"));
    }

    @Test
    public void importOfOtherColumnsAddsNothing() throws Exception {
        MainActivity main = launchMain();
        File file = new File(main.getCacheDir(), "other.db");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("create table woods (id integer primary key, name text)");
        db.execSQL("insert into woods (name) values (?)", new Object[] { "新帽子" });
        db.close();
        // A file Uri needs no provider. The table has only id and name, so no row is added and 新帽子
        // stays absent.
        assertEquals("添加了0条新数据", importFile(main, Uri.fromFile(file)));
        assertEquals(-1, have("新帽子"));
    }

    @Test
    public void importWithoutFileManagerSaysSo() throws Exception {
        MainActivity main = launchMain();
        // With checkActivities on, startActivity throws ActivityNotFoundException when no activity
        // resolves the intent, which leads to the toast.
        shadowOf(main.getApplication()).checkActivities(true);
        click(main, R.id.inout);
        press(BUTTON_NEGATIVE);
        assertEquals("你没有任何的文件管理器", toast());
    }
}
