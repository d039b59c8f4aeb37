/*
 * Main screen of the calculator: the user sets one option in each of five attribute groups, either
 * by hand or by choosing a stage in two spinners that look the options up in guanka.db. Each radio
 * group reports to onCheckedChanged, which stores the checked id in groupSelections; the calculate
 * button's onClick turns those ids into tag and display-name arrays for the weight or result
 * screen. onCreate also configures analytics, decides between a fresh data import and an update
 * prompt, and starts first-run work, setting assets first because copyAssetToDatabases opens files
 * through it.
 */
package com.norvabex.nuancalcultor;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener {

	/**
	 * One group per attribute pair, filled in onCreate in the same order as the slots of
	 * groupSelections and the pairs in attributeIds.
	 */
	RadioGroup[] groupRadios = new RadioGroup[5];
	// 记录每组用户选择radio的id
	private int[] groupSelections = new int[5];
	/**
	 * Ten option ids laid out as five consecutive pairs, one pair per group; a stage attribute
	 * value n from 1 to 10 selects attributeIds[n - 1], so values 1-2 belong to group 1, 3-4 to
	 * group 2, and so on.
	 */
	int[] attributeIds = new int[] { R.id.jianyue, R.id.huali, R.id.youya,
			R.id.huopo, R.id.chengshu, R.id.keai, R.id.xinggan, R.id.qingchun,
			R.id.qingliang, R.id.baonuan };
	private Button calculateButton;
	private Button queryTagButton;
	private Button allButton;
	private Button queryNameButton;
	private Button addButton;
	private Button configButton;
	private Button inoutButton;
	EditText tagInput;
	Spinner firstSpinner;
	Spinner secondSpinner;
	/**
	 * Set before first-run work starts, because copyAssetToDatabases opens asset files through it.
	 */
	AssetManager assets=null;
	/**
	 * The "share" preferences holding isAdNeed, version and isFirstRun.
	 */
	SharedPreferences prefs;

	// 按当前选择的关卡查出属性，并在各组中勾选
	static void checkStageAttributes(MainActivity activity) {
		// Spinner positions are zero-based while the fisrt column is one-based, so position 0
		// (chapter "1") queries fisrt = 1 and the arena entry at position 10 queries 11.
		int position = activity.firstSpinner.getSelectedItemPosition();
		String second = (String) activity.secondSpinner.getSelectedItem();
		// Opened from the same app-private directory that copyAssetToDatabases writes into.
		SQLiteDatabase database = SQLiteDatabase.openDatabase(activity.getDir("databases", MODE_PRIVATE).getAbsolutePath()
				+ File.separator + "guanka.db", null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		Cursor cursor = database.rawQuery("select shu1,shu2,shu3,shu4,shu5 from guanka where fisrt = "
				+ (position + 1) + " and second = ?", new String[] { second });
		// Only the first matching row is used.
		cursor.moveToFirst();
		int[] attributes = { cursor.getInt(cursor.getColumnIndex("shu1")), cursor.getInt(cursor.getColumnIndex("shu2")),
				cursor.getInt(cursor.getColumnIndex("shu3")), cursor.getInt(cursor.getColumnIndex("shu4")),
				cursor.getInt(cursor.getColumnIndex("shu5")) };
		// 升序排列，使每个属性对应到自己的组
		for (int i = 4; i > 0; i--) {
			for (int j = 0; j < i; j++) {
				if (attributes[j] > attributes[j + 1]) {
					int temp = attributes[j];
					attributes[j] = attributes[j + 1];
					attributes[j + 1] = temp;
				}
			}
		}
		// The five values are already copied out, so the cursor and database can close before the
		// radio groups are touched.
		cursor.close();
		database.close();
		// Worked example: stored values 9, 2, 6, 3, 8 sort to 2, 3, 6, 8, 9, checking huali,
		// youya, keai, qingchun and qingliang in groups 1 to 5; the mapping lines up only when the
		// row holds one value from each pair.
		for (int i = 0; i < 5; i++) {
			// Checking a radio group fires onCheckedChanged, so groupSelections follows the stage
			// without further code.
			activity.groupRadios[i].check(activity.attributeIds[attributes[i] - 1]);
		}
	}

	// 按第一个下拉框的位置填充第二个下拉框
	static void loadSecondSpinner(MainActivity activity, int position) {
		SQLiteDatabase database = SQLiteDatabase.openDatabase(activity.getDir("databases", MODE_PRIVATE).getAbsolutePath()
				+ File.separator + "guanka.db", null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		// Lists every stage name under the chosen chapter; a chapter with no rows leaves the
		// second spinner with an empty adapter.
		Cursor cursor = database.rawQuery("select second from guanka where fisrt = " + (position + 1), null);
		List<String> list = new ArrayList<>();
		while (cursor.moveToNext()) {
			list.add(cursor.getString(cursor.getColumnIndex("second")));
		}
		// The list is built in full before the cursor closes, so the adapter holds plain strings
		// rather than cursor data.
		activity.secondSpinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, list));
		cursor.close();
		database.close();
	}

	// 把assets中的文件复制到应用的databases目录
	static void copyAssetToDatabases(MainActivity activity, String fileName) {
		try {
			InputStream input = activity.assets.open(fileName);
			// The target file takes the asset's own name, so copying guanka.db produces the file
			// the two query helpers open.
			File file = new File(activity.getDir("databases", MODE_PRIVATE).getAbsolutePath() + File.separator + fileName);
			if (!file.exists()) {
				file.createNewFile();
			}
			// FileOutputStream truncates an existing file, so a repeated copy replaces the old
			// database instead of appending to it.
			FileOutputStream output = new FileOutputStream(file);
			// Copies in 4 KB chunks; read returns -1 only at end of stream, and only the bytes
			// actually read are written.
			byte[] buffer = new byte[4096];
			while (true) {
				int read = input.read(buffer);
				if (read == -1) {
					break;
				}
				output.write(buffer, 0, read);
			}
			output.flush();
			output.close();
			input.close();
		} catch (Exception e) {
			// A failed copy reaches the caller, so the first-run work is not marked done.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Asks the system for any openable file; request code 1 is the one onActivityResult handles.
	 */
	static void chooseImportFile(MainActivity activity) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		try {
			activity.startActivityForResult(Intent.createChooser(intent, "请选择要导入的文件"), 1);
		} catch (ActivityNotFoundException e) {
			// When no app can pick files, the chooser cannot start and the user is told instead.
			Toast.makeText(activity, "你没有任何的文件管理器", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		switch (requestCode) {
		case 1:
			// Only a completed pick carries data; a cancelled pick skips the import.
			if (resultCode == RESULT_OK) {
				// FileUtils turns the returned content URI into a file path for the import task.
				String path = FileUtils.getFilePath(MainActivity.this,
						data.getData());
				final ProgressDialog dialog = new ProgressDialog(
						MainActivity.this);
				dialog.setTitle("导入中");
				// Not cancelable, so the user cannot dismiss it while AddDataTask works; the task
				// receives the dialog together with the path.
				dialog.setCancelable(false);
				dialog.setMessage("请耐心等待");
				dialog.show();
				new AddDataTask(this, path, dialog).execute();

			}
			break;

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Configures Baidu Mobile Statistics: sending on a time interval of 1, no log delay, a
		// session timeout of 1 and a fixed app channel.
		StatService.setOn(this, 1);
		StatService.setLogSenderDelayed(0);
		StatService.setSessionTimeOut(1);
		StatService.setAppChannel(this, "腾讯", true);
		StatService.setSendLogStrategy(this, SendStrategyEnum.SET_TIME_INTERVAL, 1, false);
		prefs = getSharedPreferences("share", MODE_PRIVATE);
		// Both defaults describe a fresh install: ads are shown and the stored version counts as
		// 1.
		boolean isAdNeed = prefs.getBoolean("isAdNeed", true);
		final int ver = prefs.getInt("version", 1);
		PackageManager packageManager = getPackageManager();
		PackageInfo packInfo =null;
		try {
			packInfo = packageManager.getPackageInfo(getPackageName(),
					0);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		// Whether nuan.db exists decides between a fresh import and an update check.
		File file = getDatabasePath("nuan.db");
		if (!file.exists()) {
			assets = getAssets();
			// Imports the bundled database in the background and records the current versionCode,
			// so the update prompt below does not appear on the next launch.
			new ImportDbTask(assets, MainActivity.this).execute();
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("version",packInfo.versionCode);
			editor.apply();
		} else {
			// A stored version below the installed versionCode means an update: the new version is
			// saved, first-run work is re-armed and the user is asked whether to load the new
			// data; e.g. stored 1 and installed 3 prompts once, then 3 is stored.
			if (ver < packInfo.versionCode) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt("version", packInfo.versionCode);
				editor.putBoolean("isFirstRun", true);
				editor.apply();
				new AlertDialog.Builder(MainActivity.this)
						.setTitle("应用更新是否载入数据").setPositiveButton("好的", new CopyDbClickListener(this))
						.setNegativeButton("不", new CancelDialogListener(this)).show();
				
			}
		}
		// Defaults to true, so a fresh install runs first-run work; apply updates the in-memory
		// preferences at once, so this read already sees the true value set by the update branch.
		boolean isFirstRun = prefs.getBoolean("isFirstRun", true);
		if(isFirstRun){
			// The import branch may already have set assets; first-run work needs it either way.
			if(assets==null){
				assets = getAssets();
			}
			// First-run work runs off the UI thread while the layout is built below.
			new Thread(new FirstRunInitRunnable(this)).start();
		}
		setContentView(R.layout.activity_main);
		// The banner and its hint appear only until isAdNeed is cleared in preferences.
		if (isAdNeed) {
			RelativeLayout relativeLayout = findViewById(R.id.rel);
			new AdBanner(this, relativeLayout, "YOUR_AD_PLACE_ID").showAd();
			Toast.makeText(this, "点击一次广告则本次不再显示，如果想去除广告，请点击上方中去除广告", Toast.LENGTH_LONG).show();
		}
		groupRadios[0] = findViewById(R.id.group1);
		groupRadios[1] = findViewById(R.id.group2);
		groupRadios[2] = findViewById(R.id.group3);
		groupRadios[3] = findViewById(R.id.group4);
		groupRadios[4] = findViewById(R.id.group5);
		queryTagButton = findViewById(R.id.queryTag);
		tagInput = findViewById(R.id.tag);
		allButton = findViewById(R.id.All);
		queryNameButton = findViewById(R.id.queryName);
		addButton = findViewById(R.id.addbutton);
		configButton=findViewById(R.id.config);
		inoutButton=findViewById(R.id.inout);
		firstSpinner=findViewById(R.id.first);
		secondSpinner=findViewById(R.id.secend);
		// Ten numbered chapters plus the arena; a position here plus one is the fisrt value used
		// in guanka.db queries.
		String[] levels = new String[] { "1","2", "3", "4","5", "6","7", "8","9", "10", "竞技场" };
		ArrayAdapter<String> levelAdapter = new ArrayAdapter<>(
				this, android.R.layout.simple_list_item_1, levels);
		firstSpinner.setAdapter(levelAdapter);
		firstSpinner.setOnItemSelectedListener(new ItemSelectedListener(this));
		secondSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
		inoutButton.setOnClickListener(new ImportExportDialogListener(this));
		configButton.setOnClickListener(new SettingsClickListener(this));
		addButton.setOnClickListener(new DetailsClickListener(this));
		queryNameButton.setOnClickListener(new NameQueryListener(this));
		allButton.setOnClickListener(new BrowseAllListener(this));
		queryTagButton.setOnClickListener(new TagQueryListener(this));
		// Every group reports to onCheckedChanged, which keeps groupSelections current for the
		// calculate button.
		for (int i = 0; i < groupRadios.length; i++) {
			groupRadios[i].setOnCheckedChangeListener(this);
		}
		calculateButton = findViewById(R.id.calculate);
		calculateButton.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		// Guards against prefs being unset when the menu is built.
		if(prefs==null){
			prefs = getSharedPreferences("share", MODE_PRIVATE);
		}
		boolean isAdNeed = prefs.getBoolean("isAdNeed", true);
		// The remove-ads item carries an intent to AdActivity, which the framework starts when the
		// item is chosen and not handled elsewhere; the item is left out once isAdNeed is false.
		if(isAdNeed){
		MenuItem item = menu.add("去除广告");
		Intent intent =new Intent(this,AdActivity.class);
		item.setIntent(intent)
		.setIcon(R.drawable.noad)
		.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM);}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Only the help item is handled here; all others fall through to the superclass.
		case R.id.help:
			startActivity(new Intent(this, Help.class));
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCheckedChanged(final RadioGroup group, final int checkedId) {
		// Maps each group to its slot in groupSelections; a cleared group reports -1.
		switch (group.getId()) {
		case R.id.group1:
			groupSelections[0] = checkedId;
			break;
		case R.id.group2:
			groupSelections[1] = checkedId;
			break;
		case R.id.group3:
			groupSelections[2] = checkedId;
			break;
		case R.id.group4:
			groupSelections[3] = checkedId;
			break;
		case R.id.group5:
			groupSelections[4] = checkedId;
			break;
		}
	}

	@Override
	public void onClick(final View v) {
		// The condition is a chain of ANDs, so it is true only when no group has either of its
		// options checked; checking a single group is enough to pass.
		boolean isNotPass = groupSelections[0] != R.id.huali
				&& groupSelections[0] != R.id.jianyue
				&& groupSelections[1] != R.id.youya
				&& groupSelections[1] != R.id.huopo
				&& groupSelections[2] != R.id.chengshu
				&& groupSelections[2] != R.id.keai
				&& groupSelections[3] != R.id.xinggan
				&& groupSelections[3] != R.id.qingchun
				&& groupSelections[4] != R.id.qingliang
				&& groupSelections[4] != R.id.baonuan;
		if (isNotPass) {
			Toast.makeText(this, "请选择属性", Toast.LENGTH_SHORT).show();
			StatService.onEvent(this, "cal", "error", 1);
		} else {
			// Slots stay null for any group left unchecked; Weight skips those null names.
			String[]  tags = new String[5];
			String[] names = new String[5];

			if (groupSelections[0] == R.id.jianyue) {
				names[0] = "简约";
				tags[0] = "jianyue";
			} else if (groupSelections[0] == R.id.huali) {
				names[0] = "华丽";
				tags[0] = "huali";
			}
			if (groupSelections[1] == R.id.youya) {
				tags[1] = "youya";
				names[1] = "优雅";
			} else if (groupSelections[1] == R.id.huopo) {
				tags[1] = "huopo";
				names[1] = "活泼";
			}
			if (groupSelections[2] == R.id.chengshu) {
				names[2] = "成熟";
				tags[2] = "chengshu";
			} else if (groupSelections[2] == R.id.keai) {
				names[2] = "可爱";
				tags[2] = "keai";
			}
			if (groupSelections[3] == R.id.xinggan) {
				names[3] = "性感";
				tags[3] = "xinggan";
			} else if (groupSelections[3] == R.id.qingchun) {
				names[3] = "清纯";
				tags[3] = "qingchun";
			}
			if (groupSelections[4] == R.id.qingliang) {
				names[4] = "清凉";
				tags[4] = "qingliang";
			} else if (groupSelections[4] == R.id.baonuan) {
				names[4] = "保暖";
				tags[4] = "baonuan";
			}
			// Records a passing calculation before asking whether to assign weights.
			StatService.onEvent(this, "cal", "pass",1);
			// Confirming passes both tags and display names on for weighting, while cancelling
			// passes only the tags on toward results.
			new AlertDialog.Builder(this).setTitle("是否分配比重")
					.setPositiveButton("确定", new OpenWeightListener(this, tags, names))
					.setNegativeButton("取消", new OpenResultListener(this, tags))
					.create().show();

		}
	}
}
