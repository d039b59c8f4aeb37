/*
 * Lists records from MaterialDbHelper, choosing the query by the integer in the launching intent's
 * flags. onCreate and onResume each load a fresh cursor, and onDestroy closes the last cursor and
 * the helper's shared database.
 */
package com.norvabex.nuancalcultor;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

public class Result extends AppCompatActivity {
	Cursor cursor;
	private ListView listView;
	SimpleCursorAdapter adapter;

	final Cursor loadCursor() {
		// Flag values: 1 ranks by tags and weights, 2 queries by tag, 3 lists all records and 4
		// queries by name; any other value yields null.
		int flags = getIntent().getFlags();
		if (flags == 1) {
			Intent intent = getIntent();
			String[] tags = intent.getStringArrayExtra("args");
			int[] weights=intent.getIntArrayExtra("weight");
			cursor = MaterialDbHelper.queryRanked(this, tags, weights);
			return cursor;
		}
		if (flags == 2) {
			cursor = MaterialDbHelper.queryByTag(this, getIntent()
					.getStringExtra("tag"));
			return cursor;
		}
		if (flags == 3) {
			cursor = MaterialDbHelper.queryAll(this);
			return cursor;
		}
		if(flags==4) {
			cursor=MaterialDbHelper.queryByName(this,getIntent().getStringExtra("name"));
			return cursor;
		}
		return null;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calculate_result);
		listView = findViewById(R.id.list);
		listView.setOnItemClickListener(new ResultClickListener(this));
		listView.setOnItemLongClickListener(new ResultLongClickListener(this));
		loadCursor();
		// Only the name and type columns are bound to each row.
		adapter = new SimpleCursorAdapter(this,
				R.layout.gridlayout, cursor, new String[] {"name","type"},
				new int[] { R.id.name, R.id.type }, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (!cursor.isClosed()) {
			cursor.close();
		}
		if (MaterialDbHelper.database.isOpen()) {
			MaterialDbHelper.database.close();
		}

	}

	@Override
	protected void onResume() {
		// Reloads on every resume, so data changed on other screens shows up; changeCursor closes
		// the cursor it replaces, including the one made in onCreate.
		loadCursor();
		adapter.changeCursor(cursor);
		super.onResume();
	}

}
