/*
 * Shows one clothing record and lets the user edit it or create a new one. When the launching
 * intent's flags equal exactly 2, it starts a blank record and opens the attribute dialog at once.
 * Otherwise it reads a Material from the "materials" extra, fills the five attribute pairs, the
 * type, the owned status and the way to obtain the item, then locks the inputs. The edit menu sets
 * isHaveEdit and reopens the dialog, whose radio-group listeners and buttons receive this
 * activity. The save menu calls save(), which writes through MaterialDbHelper and replaces any row
 * with the same name.
 */
package com.norvabex.nuancalcultor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

public class Details extends AppCompatActivity {
    /**
     * Labels of the five attribute pairs. Each label's tag holds the key of its chosen side, such
     * as "huali" or "jianyue", and save() stores these tags, in this order, as the style array.
     */
    TextView jh, yh, ck, xq, qb;
    Material material;
    /**
     * spinner to spinner5 share one adapter and give the levels for jh, yh, ck, xq and qb, in that
     * order; star and type have their own adapters.
     */
    private Spinner spinner, spinner2, spinner3, spinner4, spinner5, star, type;
    private EditText name, tag1, tag2;
    private TextView get, have;
    /**
     * 1 when an existing Material was passed in and material is set; onCreate sets it to 0 for a
     * new entry, and material then stays null.
     */
    public int foredit = 1;
    /**
     * Set only by the edit menu. Save persists only while it is true, except for restoring a
     * record that is not owned.
     */
    boolean isHaveEdit = false;
    String[] argsStr = new String[5];
    /**
     * Radio button ids of the side shown for each pair, such as R.id.huali or R.id.jianyue, in jh,
     * yh, ck, xq, qb order. They are filled in onCreate and used by showDialog to pre-check the
     * groups.
     */
    int[] shuxing = new int[5];
    String[] shuxingstr = new String[5];
    /**
     * Static, so its values are shared by every Details instance; a new entry clears it. showDialog
     * reads it only when editing a new entry.
     */
    static int[] args = new int[5];
    /**
     * Type names from the database followed by a trailing "其他" entry. save() maps the type spinner
     * position straight back into this list.
     */
    List<String> types;

    /**
     * The field is looked up on the direct superclass of the dialog's runtime class. A missing
     * field or blocked access is only printed, and the dialog's state is left as it was.
     */
    final void destroyDialog(DialogInterface dialog) {
        try {
            Field field = dialog.getClass().getSuperclass()
                    .getDeclaredField("mShowing");
            field.setAccessible(true);
            // 将mShowing变量设为true，使对话框可以被关闭
            field.set(dialog, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverses the lock applied at the end of onCreate. Both focus flags are set because
     * setFocusable(false) also clears focusable-in-touch-mode, and setFocusable(true) does not
     * restore it.
     */
    final void enableInput() {
        spinner.setEnabled(true);
        spinner2.setEnabled(true);
        spinner3.setEnabled(true);
        spinner4.setEnabled(true);
        spinner5.setEnabled(true);
        name.setFocusable(true);
        tag2.setFocusable(true);
        tag1.setFocusable(true);
        name.setFocusableInTouchMode(true);
        tag2.setFocusableInTouchMode(true);
        tag1.setFocusableInTouchMode(true);
        type.setEnabled(true);
        star.setEnabled(true);
    }

    /**
     * Counterpart of destroyDialog, using the same superclass lookup. Failures are only printed.
     */
    final void keepDialog(DialogInterface dialog) {
        try {
            Field field = dialog.getClass().getSuperclass()
                    .getDeclaredField("mShowing");
            field.setAccessible(true);
            // 将mShowing变量设为false，表示对话框已关闭
            field.set(dialog, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves to the row named exactly name: queryByName also matches names that contain it.
     */
    private static boolean moveToName(Cursor cursor, String name) {
        // Scans forward from the cursor's current position, so a fresh cursor is checked from its
        // first row. On a match the cursor stays on that row, where column 0 is read as the id and
        // column 2 is the name.
        while (cursor.moveToNext()) {
            if (name.equals(cursor.getString(2)))
                return true;
        }
        return false;
    }

    /**
     * Returns false, after a toast, only when the name is empty; otherwise it writes the record
     * and returns true.
     */
    private boolean save() {
        if (TextUtils.isEmpty(name.getText())) {
            Toast.makeText(Details.this, "请输入名字", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            String nameValue = name.getText().toString();
            String style[] = {(String) jh.getTag(), (String) yh.getTag(),
                    (String) ck.getTag(), (String) xq.getTag(),
                    (String) qb.getTag()};
            // Each spinner position p stands for level 6 - p, the inverse of onCreate's
            // setSelection(6 - level). For example, level 4 is shown at position 2 and saved as 6
            // - 2 = 4.
            long select[] = {6 - spinner.getSelectedItemId(),
                    6 - spinner2.getSelectedItemId(),
                    6 - spinner3.getSelectedItemId(),
                    6 - spinner4.getSelectedItemId(),
                    6 - spinner5.getSelectedItemId()};
            // For an ArrayAdapter the selected item id equals the position, so it indexes types
            // directly; the last position gives "其他".
            String typevar = types.get((int) type.getSelectedItemId());
            String tag1var = tag1.getText().toString();

            String tag2var = tag2.getText().toString();

            Cursor cursor = MaterialDbHelper.queryByName(this, nameValue);
            if (moveToName(cursor, nameValue)) {
                // The id is read before the delete, then a fresh row with the current values is
                // inserted. Saving under an existing name therefore replaces that row instead of
                // adding a second one.
                MaterialDbHelper.deleteById(this, cursor.getInt(0));

                MaterialDbHelper.insertMaterial(this, nameValue, style, select, typevar, tag1var, tag2var);
            } else {
                MaterialDbHelper.insertMaterial(this, nameValue, style, select, typevar, tag1var, tag2var);

                // While editing, a changed name with no row means a rename. The row under the old
                // name, if any, is removed after the new one is inserted.
                if (foredit == 1 && !nameValue.equals(material.getName())) {
                    Cursor cursor1 = MaterialDbHelper.queryByName(this, material.getName());
                    if (moveToName(cursor1, material.getName()))
                        MaterialDbHelper.deleteById(this, cursor1.getInt(0));
                    cursor1.close();
                }
            }
            // Closed only after every database call that reads from this cursor's row.
            cursor.close();
            return true;
        }
    }

    /**
     * The dialog can't be cancelled, so only its two buttons close it. SaveListener and
     * DetailsBackListener receive this activity.
     */
    private void showDialog() {
        LayoutInflater inflater = getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View layout = inflater.inflate(R.layout.dialog, null);
        RadioGroup group1 = layout.findViewById(R.id.group1);
        RadioGroup group2 = layout.findViewById(R.id.group2);
        RadioGroup group3 = layout.findViewById(R.id.group3);
        RadioGroup group4 = layout.findViewById(R.id.group4);
        RadioGroup group5 = layout.findViewById(R.id.group5);
        // An existing record pre-checks the sides it currently shows. The second branch excludes
        // foredit == 1, so shuxing always wins for existing records.
        if (foredit == 1) {
            group1.check(shuxing[0]);
            group2.check(shuxing[1]);
            group3.check(shuxing[2]);
            group4.check(shuxing[3]);
            group5.check(shuxing[4]);
        }
        // A new record pre-checks nothing on its first dialog, because isHaveEdit is still false
        // then. Once the edit menu is used, it restores the choices kept in the static args.
        if (isHaveEdit && foredit != 1) {
            group1.check(args[0]);
            group2.check(args[1]);
            group3.check(args[2]);
            group4.check(args[3]);
            group5.check(args[4]);
        }
        // Listeners are attached after the pre-checks, so setting the initial selection does not
        // fire them.
        group2.setOnCheckedChangeListener(new YouyaHuopoListener(this, group2));
        group3.setOnCheckedChangeListener(new ChengshuKeaiListener(this, group3));
        group4.setOnCheckedChangeListener(new XingganQingchunListener(this, group4));
        group5.setOnCheckedChangeListener(new QingliangBaonuanListener(this, group5));
        group1.setOnCheckedChangeListener(new JianyueHualiListener(this));
        builder.setView(layout)
                .setPositiveButton("确定", new SaveListener(this))
                .setNegativeButton("取消", new DetailsBackListener(this))
                .setTitle("请选择属性")
                .setCancelable(false)
                .create()
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        // Banner ads are shown unless the "isAdNeed" flag in the "share" preferences is false; a
        // missing key counts as true.
        SharedPreferences mSharedPreferences = this.getSharedPreferences("share", MODE_PRIVATE);
        boolean isAdNeed = mSharedPreferences.getBoolean("isAdNeed", true);
        if (isAdNeed) {
            RelativeLayout relativeLayout = findViewById(R.id.details_rel);
            AdBanner banner = new AdBanner(this, relativeLayout, "YOUR_BAIDU_BANNER_ID");
            banner.showAd();
        }

        // One adapter instance backs all five level spinners.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this, R.array.planets_array, R.layout.support_simple_spinner_dropdown_item);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        star = findViewById(R.id.starSpinner);
        ArrayAdapter<CharSequence> starAdapter = ArrayAdapter.createFromResource(
                this, R.array.star, R.layout.support_simple_spinner_dropdown_item);
        star.setAdapter(starAdapter);
        type = findViewById(R.id.typeSpinner);
        //先添加从数据库中查到的types，一直列表的最后添加其他作为自定义项目。
        types = MaterialDbHelper.queryTypes(this);

        // Added after the database query, so the custom option is always the last position.
        types.add("其他");
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, types);
        type.setAdapter(typeAdapter);

        name = findViewById(R.id.name3);
        tag1 = findViewById(R.id.tag1);
        tag2 = findViewById(R.id.tag2);
        get = findViewById(R.id.textView);
        spinner = findViewById(R.id.spinner);
        spinner.setAdapter(adapter);
        spinner2 = findViewById(R.id.spinner2);
        spinner2.setAdapter(adapter);
        spinner3 = findViewById(R.id.spinner3);
        spinner3.setAdapter(adapter);
        spinner4 = findViewById(R.id.spinner4);
        spinner4.setAdapter(adapter);
        spinner5 = findViewById(R.id.spinner5);
        spinner5.setAdapter(adapter);
        jh = findViewById(R.id.textView1);
        yh = findViewById(R.id.textView2);
        ck = findViewById(R.id.textView3);
        xq = findViewById(R.id.textView4);
        qb = findViewById(R.id.textView5);
        have = findViewById(R.id.have);

        Intent intent = getIntent();
        // Compares the whole flags value, so any extra flag bit makes this launch open an existing
        // record.
        if (intent.getFlags() == 2) {
            foredit = 0;
            // Replaces the shared static array, so choices from an earlier Details instance don't
            // carry over to a new entry.
            args = new int[5];
            showDialog();
        } else {
            material = (Material) intent.getExtras().getSerializable("materials");
            // In each pair, a zero value for the first side means the second side is shown. The
            // spinner is set to 6 minus the shown side's level, so huali 4 selects position 2.
            if (material.getJianyue() == 0) {
                shuxing[0] = R.id.huali;
                jh.setText("华丽");
                jh.setTag("huali");
                spinner.setSelection(6 - material.getHuali());
            } else {
                shuxing[0] = R.id.jianyue;
                jh.setText("简约");
                jh.setTag("jianyue");
                spinner.setSelection(6 - material.getJianyue());
            }
            shuxingstr[0] = jh.getText().toString();
            if (material.getYouya() == 0) {
                shuxing[1] = R.id.huopo;
                yh.setText("活泼");
                yh.setTag("huopo");
                spinner2.setSelection(6 - material.getHuopo());
            } else {
                shuxing[1] = R.id.youya;
                yh.setText("优雅");
                yh.setTag("youya");
                spinner2.setSelection(6 - material.getYouya());
            }

            if (material.getChengshu() == 0) {
                ck.setText("可爱");
                ck.setTag("keai");
                shuxing[2] = R.id.keai;
                spinner3.setSelection(6 - material.getKeai());
            } else {
                shuxing[2] = R.id.chengshu;
                ck.setText("成熟");
                ck.setTag("chengshu");
                spinner3.setSelection(6 - material.getChengshu());
            }
            if (material.getXinggan() == 0) {
                xq.setText("清纯");
                xq.setTag("qingchun");
                shuxing[3] = R.id.qingchun;
                spinner4.setSelection(6 - material.getQingchun());
            } else {
                shuxing[3] = R.id.xinggan;
                xq.setText("性感");
                xq.setTag("xinggan");
                spinner4.setSelection(6 - material.getXinggan());
            }
            if (material.getQingliang() == 0) {
                qb.setText("保暖");
                qb.setTag("baonuan");
                shuxing[4] = R.id.baonuan;
                spinner5.setSelection(6 - material.getBaonuan());
            } else {
                shuxing[4] = R.id.qingliang;
                qb.setText("清凉");
                qb.setTag("qingliang");
                spinner5.setSelection(6 - material.getQingliang());
            }


            // A type not in the list leaves the type spinner at its default first position.
            int index = types.indexOf(material.getType());
            if (index != -1)
                type.setSelection(index);
            // Only the label changes here. The save menu uses isHave() to decide whether saving
            // without editing counts as a restore.
            if (material.isHave()) {
                have.setText("已拥有");
            } else {
                have.setText("没有这件衣服");
            }
            // getDir returns the app-private "databases" directory, creating it if needed. get.db
            // is opened read-only, so it must already exist there.
            SQLiteDatabase db = SQLiteDatabase.openDatabase(this.getDir("databases",
                    MODE_PRIVATE).getAbsolutePath()
                    + File.separator + "get.db", null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            Cursor cursor = db.rawQuery("select way from get where name = ?",
                    new String[]{material.getName()});

            // Only the first matching row is shown. With no match the label reads "未知" without the
            // "获取方法:" prefix.
            if (cursor.moveToFirst()) {
                String way = cursor.getString(cursor.getColumnIndex("way"));
                get.setText("获取方法:" + way);
            } else
                get.setText("未知");
            cursor.close();
            db.close();
            name.setText(material.getName());
            tag1.setText(material.getTag1());
            tag2.setText(material.getTag2());
            // Inputs start locked for viewing until the edit menu opens the dialog.
            spinner.setEnabled(false);
            spinner2.setEnabled(false);
            spinner3.setEnabled(false);
            spinner4.setEnabled(false);
            spinner5.setEnabled(false);
            name.setFocusable(false);
            tag2.setFocusable(false);
            tag1.setFocusable(false);
            type.setEnabled(false);
            star.setEnabled(false);
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menulayout, menu);
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The result of super is returned for both handled and other items.
        switch (item.getItemId()) {
            case R.id.edit_menu:
                isHaveEdit = true;
                showDialog();
                break;
            case R.id.save:
                // With an edit pending, a failed save keeps the activity open, and the restore
                // branch below is skipped because isHaveEdit is true.
                if (isHaveEdit) {
                    if (save()) {
                        Toast.makeText(Details.this, "保存成功 " +
                                        name.getText().toString(),
                                Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
                // Without edits, saving an existing record that is not owned writes it again
                // unchanged and shows a restore toast. A new entry that was never edited has a
                // null material and saves nothing.
                if (material != null && !isHaveEdit) {
                    if (!material.isHave()) {
                        if (save()) {
                            Toast.makeText(Details.this, "恢复" + name
                                            .getText().toString(),
                                    Toast.LENGTH_SHORT).show();
                            finish();
                        }

                    }
                }

                break;
        }

        return super.onOptionsItemSelected(item);
    }

}
