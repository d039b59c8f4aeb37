/*
 * Static helpers over the woods table in nuan.db, plus an import of missing rows from another
 * database file. Most helpers share one static handle, reopen it through openReadable when it is
 * closed or not yet set, and return cursors with id aliased to _id for list adapters. getById and
 * importMissing open and close handles of their own. Owned items have have = 1: rankings and
 * queryAll see only those, markNotHave clears the flag, and deleteById removes the row.
 */
package com.norvabex.nuancalcultor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class MaterialDbHelper extends SQLiteOpenHelper {
	/**
	 * Shared handle that starts null, so the first isOpen call throws and the catch opens it.
	 * getReadableDatabase normally returns a writable database, which is why deleteById and
	 * insertMaterial can write through this handle.
	 */
	public static SQLiteDatabase database;
	/**
	 * Set by openExternalDb and closed by importMissing once its cursor is done.
	 */
	public static SQLiteDatabase externalDb;

	private MaterialDbHelper(Context context) {
		super(context, "nuan.db", null, 1);
	}

	/**
	 * The same helper, opened on a database file named by the caller instead of nuan.db.
	 */
	public MaterialDbHelper(Context context, String str) {
		super(context, str, null, 1);
	}

	public static Cursor queryByName(Context context, String name) {
		try {
			if (!(database.isOpen())) {
				database = openReadable(context);
			}

		} catch (Exception e) {
			e.printStackTrace();
			database = openReadable(context);
		}
		// Substring match on name across all rows, owned or not. A % or _ in the search text acts
		// as a LIKE wildcard.
		return database
				.rawQuery(
						"select id as _id ,type,name from woods where name like ?",
						new String[] { "%" + name + "%" });
	}

	/**
	 * Returns one row per type among owned items, scored by the chosen columns. With weight null,
	 * tags needs at least five slots and the score is the plain sum of its non-null names.
	 */
	public static Cursor queryRanked(Context context, String[] tags,
			int[] weight) {
		try {
			if (!(database.isOpen()))
				database = openReadable(context);
		} catch (Exception e) {
			e.printStackTrace();
			database =openReadable(context);
		}

		String sql = null;

		// Unweighted case: the score is the plain sum of the chosen columns. For example, tags
		// {"huali",null,"keai",null,null} builds (huali+keai) as temp.
		if (weight == null) {
			
			StringBuffer stringBuffer = new StringBuffer();
			int count = 0;
			String col = null;
			stringBuffer
					.append("select _id, name, type, max(temp) from (select id as _id, name,type,(");
			// Only the first five slots are read, whatever the array's length.
			for (int i = 0; i < 5; i++) {
				if (tags[i] != null) {
					count++;
					col = tags[i];
					stringBuffer.append(tags[i] + "+");
				}
			}
			// Drops the + that the loop leaves after the last name.
			stringBuffer.deleteCharAt(stringBuffer.length() - 1);
			// A single chosen column is scored as col+0, in a query written out directly.
			if (count == 1) {
				stringBuffer.append(") from woods where have = 1 order by " + col
						+ " asc )group by type");
				sql = "select _id, name, type, max(temp) from (select id as _id, name,type,(" + col
						+ "+0)as temp from woods where have = 1 order by temp asc) group by type";
			} else {
				sql = stringBuffer.append(") as temp from woods where have = 1 order by temp asc)  group by type")
						.toString();

			}
		} else {

			 sql = buildRankQuery(tags, weight);

		}
		// Logs the full SQL at error level on every call.
		Log.e("MydbHelper",sql);
		return database.rawQuery(sql,null);
	}

	/**
	 * Opens the file read-only and selects every woods row. On any failure it returns null,
	 * closing the handle if it was opened. On success the cursor and externalDb both stay open for
	 * the caller.
	 */
	private static Cursor openExternalDb(String db) {

		Cursor cursor = null;

		try {
			externalDb = SQLiteDatabase.openDatabase(db, null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			cursor = externalDb.rawQuery(
					"select * from woods ", null);
		} catch (Exception e) {
			e.printStackTrace();
			if (externalDb != null && externalDb.isOpen()) {
				externalDb.close();
			}
		}

		return cursor;
	}

	public static Material getById(long id, Context context) {

		// Opens and closes a handle of its own; the shared handle is left as it is.
		// If no row has this id, get(0) throws.
		SQLiteDatabase database = openReadable(context);
		Cursor cursor = database.rawQuery("select * from woods  where id = "
				+ id, null);
		Material material = Material.fromCursor(cursor).get(0);
		 cursor.close();
		 database.close();

		return material;
	}

	/**
	 * Weights pair with the non-null names by position after nulls are dropped. For example, tags
	 * {null,"youya",null,"keai"} with weight {3,2} gives youya*3+keai*2. weight needs at least as
	 * many entries as there are non-null names.
	 */
	private static String buildRankQuery(String[] tags, int[] weight) {
		List<String> columns = new ArrayList<>();

		for (int i = 0; i < tags.length; i++) {
			if (tags[i] != null) {
				columns.add(tags[i]);
			}
		}
		StringBuffer stringBuffer = new StringBuffer();
		
		// Joins the terms with + and puts none after the last, as in youya*3+keai*2.
		for (int i = 0; i < columns.size(); i++) {
			stringBuffer.append(columns.get(i) + "*"
					+ weight[i]);
			if (i != columns.size() - 1) {
				stringBuffer.append("+");
			}
		}
		// SQLite fills the bare _id, name and type from the row that holds max(temp), so each type
		// yields its highest-scoring owned item. The inner order by does not change which row
		// wins.
		return "select _id, name, type, max(temp) from (select id as _id, name,type,("
				+ stringBuffer.toString()
				+ ") as temp from woods where have = 1 order by temp asc)  group by type";
	}

	/**
	 * No schema is created or migrated here, so woods must already exist in nuan.db.
	 */
	@Override
	public final void onCreate(SQLiteDatabase db) {
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Returns every distinct type, owned or not. The cursor is closed before returning.
	 */
	public static List<String> queryTypes(Context context) {
		try {
			if (!(database.isOpen())) {
				database = openReadable(context);

			}
			

		} catch (Exception e) {
			e.printStackTrace();
			database = openReadable(context);
		}
		
		Cursor cursor = database.rawQuery(
				"select type from woods group by type ", null);

		List<String> list = new ArrayList<>();

		while (cursor.moveToNext()) {
			list.add(cursor.getString(0));
		}
		cursor.close();

		return list;
	}

	public static void deleteById(Context context, int id) {
		try {
			if (!(database.isOpen())) {
				database = openReadable(context);
			}
		} catch (Exception e) {
			e.printStackTrace();
			database = openReadable(context);
		}

		// Removes the row entirely, unlike markNotHave, which keeps it with have = 0.
		database.execSQL("delete from woods where id = " + id);

	}

	/**
	 * There is no catch around isOpen, so this relies on database having been set by an earlier
	 * helper call.
	 */
	public static void markNotHave(Context context, long id) {

		if (!database.isOpen()) {
			database = openWritable(context);
		}
		database.execSQL("update woods set have = 0 where id = " + id);

	}

	/**
	 * Copies one external row into database. The first four names are read as text and the rest as
	 * integers. id is not copied, and have is forced to 1 after the loop, so every imported item
	 * counts as owned.
	 */
	private static void copyRow(Cursor cursor, SQLiteDatabase database) {
		String[] columns = { "tag1", "tag2", "name", "type", "star", "huali",
				"jianyue", "youya", "huopo", "chengshu", "keai", "xinggan",
				"qingchun", "qingliang", "baonuan", "have" };
		int i = 0;
		ContentValues contentValues = new ContentValues();
		while (i < 16) {
			if (i < 4) {
				int index = cursor.getColumnIndex(columns[i]);
				String value = cursor.getString(index);
				contentValues.put(columns[i], value);
			} else {
				int index = cursor.getColumnIndex(columns[i]);
				int value = cursor.getInt(index);
				contentValues.put(columns[i], value);
			}
			i++;
		}

		contentValues.put("have", 1);
		// insertOrThrow raises SQLException on failure, which ends the loop in importMissing.
		database.insertOrThrow("woods", null, contentValues);

	}

	/**
	 * col and value each need at least five entries, paired by index. Column names and numbers go
	 * into the SQL text, while name, type and the tags are bound as arguments. For example, col[0]
	 * "huali" with value[0] 5 stores huali = 5. It returns true whenever execSQL does not throw.
	 */
	public static boolean insertMaterial(Context context, String name,
			String[] col, long[] value, String type, String tag1, String tag2) {

		try {
			if (!database.isOpen()) {
				database = openReadable(context);

			}
		} catch (Exception e) {
			e.printStackTrace();
			database = openReadable(context);
		}

		String sql = "insert into woods (have, name,type,tag1,tag2," + col[0]
				+ "," + col[1] + "," + col[2] + "," + col[3] + "," + col[4]
				+ ") values (1,?,?,?,?," + value[0] + "," + value[1] + "," + value[2]
				+ "," + value[3] + "," + value[4] + ")";
		 database.execSQL(sql, new Object[] { name, type, tag1, tag2 });
		return true;

	}

	/**
	 * Accepts the cursor only when its first 17 columns have exactly these names in this order.
	 * Extra columns after them still pass. With fewer columns, getColumnName throws and the result
	 * is false.
	 */
	private static boolean hasMatchingColumns(Cursor cursor) {

		try {
			cursor.moveToFirst();

			String columns[] = { "id", "name", "star", "type", "huali",
					"jianyue", "youya", "huopo", "chengshu", "keai",
					"xinggan", "qingchun", "qingliang", "baonuan", "tag1",
					"tag2", "have" };

			for (int i = 0; i < 17; i++) {
				if (!(cursor.getColumnName(i).equals(columns[i]))) {
					return false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		// step back so the caller's moveToNext loop starts at the first row
		cursor.moveToPrevious();
		return true;
	}

	/**
	 * Owned items only, sorted by type and then by name.
	 */
	public static Cursor queryAll(Context context) {
		try {
			if (!database.isOpen()) {
				database = openReadable(context);
			}
		} catch (Exception e) {
			e.printStackTrace();
			database = openReadable(context);
		}
		
		Cursor cursor = database
				.rawQuery(
						"select id as _id,type ,name  from woods where have =1 order by type,name ",
						null);

		return cursor;
	}

	/**
	 * Matches the keyword as a substring of tag1 or tag2 across all rows, owned or not.
	 */
	public static Cursor queryByTag(Context context, String keyWord) {
		try {
			if (!database.isOpen()) {
				database = openReadable(context);
			}
		} catch (Exception e) {
			e.printStackTrace();
			database = openReadable(context);
		}
		return database.rawQuery(
				"select id as _id,type,name from woods where tag1 like ? or  tag2 like ?",
				new String[] { "%" + keyWord + "%", "%" + keyWord + "%" });

	}

	/**
	 * Returns how many rows were copied, which is 0 when the file cannot be opened or its columns
	 * differ. It uses its own writable handle and closes it, leaving the shared handle alone.
	 */
	public static int importMissing(Context context, String db) {

		int items = 0;

		Cursor cursor = openExternalDb(db);
		SQLiteDatabase database = openWritable(context);
		if ((cursor != null) && hasMatchingColumns(cursor)) {
			while (cursor.moveToNext()) {
				int nameIndex = cursor.getColumnIndex("name");
				// LIKE with no wildcards compares whole names and ignores ASCII case. An external
				// row is skipped whenever a row with the same name already exists here, owned or
				// not.
				String sql = "select id as _id ,type,name from woods where name like ?";
				Cursor match = database.rawQuery(sql,
						new String[] { String.valueOf(cursor.getString(nameIndex)) });

				if (!(match.moveToNext())) {
					copyRow(cursor, database);
					items++;
				}
				match.close();
			}
		}
		if (cursor != null) {
			cursor.close();
			externalDb.close();
		}
		database.close();

		return items;
	}

	/**
	 * Each call builds a fresh helper on nuan.db and returns its handle.
	 */
	private static SQLiteDatabase openWritable(Context context) {
		return new MaterialDbHelper(context).getWritableDatabase();
	}

	private static SQLiteDatabase openReadable(Context context) {
		return new MaterialDbHelper(context).getReadableDatabase();
	}
}
