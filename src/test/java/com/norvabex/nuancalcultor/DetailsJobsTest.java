/*
 * Tests the Details screen's edit, save, restore and add paths. edit() opens an item from the full
 * list, picks the edit menu and confirms the attribute dialog, after which the grade spinners are
 * enabled. Results are checked through toasts and by reading the woods table directly. The grade
 * spinners list SS to C, and a saved grade reads back as the matching number: position 0 (SS) as
 * "6", position 4 (C) as "2" and position 1 (S) as "5".
 */
package com.norvabex.nuancalcultor;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;

public class DetailsJobsTest extends AppCase {
    private static void set(Details details, int id, String text) {
        ((EditText) details.findViewById(id)).setText(text);
    }

    private static void select(Details details, int id, int position) {
        ((Spinner) details.findViewById(id)).setSelection(position);
    }

    private static Details edit(String name) throws Exception {
        // The All search with empty text lists the items shown in the full list, and the named one
        // is clicked by its index there.
        Details details = ResultJobsTest.details(launchMain(), R.id.All, "", name);
        shadowOf(details).clickMenuItem(R.id.edit_menu);
        assertEquals("请选择属性", title(dialog()));
        press(BUTTON_POSITIVE);
        assertTrue(details.findViewById(R.id.spinner).isEnabled());
        return details;
    }

    @Test
    public void editSavesUnderTheNewName() throws Exception {
        Details details = edit("白色衬衫");
        set(details, R.id.name3, "");
        // A blank name is refused with a toast and nothing is saved, so the test can go on in the
        // same screen.
        shadowOf(details).clickMenuItem(R.id.save);
        assertEquals("请输入名字", toast());
        set(details, R.id.name3, "白衬衫");
        select(details, R.id.spinner, 0);
        shadowOf(details).clickMenuItem(R.id.save);
        assertEquals("保存成功 白衬衫", toast());
        assertTrue(details.isFinishing());
        // Saving under a new name leaves no row under the old one, so have() returns -1 for it.
        assertEquals(-1, have("白色衬衫"));
        assertEquals("6", value("白衬衫", "jianyue"));
    }

    @Test
    public void saveUnderTheSameNameReplacesTheRow() throws Exception {
        Details details = edit("粉色毛衣");
        // Position 4 is C, which is stored as "2".
        select(details, R.id.spinner, 4);
        shadowOf(details).clickMenuItem(R.id.save);
        assertEquals("2", value("粉色毛衣", "jianyue"));
    }

    @Test
    public void saveWithoutEditRestoresAnItemNotOwned() throws Exception {
        // 丝绒外套 is not owned and so is missing from the All list, so it is reached by the tag
        // search 冬装 instead.
        Details details = ResultJobsTest.details(launchMain(), R.id.queryTag, "冬装", "丝绒外套");
        assertEquals("没有这件衣服", ResultJobsTest.text(details, R.id.have));
        shadowOf(details).clickMenuItem(R.id.save);
        assertEquals("恢复丝绒外套", toast());
        // Saving a not-owned item without editing sets have to 1 and keeps its grades, as huali
        // "6" shows.
        assertEquals(1, have("丝绒外套"));
        assertEquals("6", value("丝绒外套", "huali"));
    }

    @Test
    public void addAsksForEveryAttributeThenInserts() throws Exception {
        MainActivity main = launchMain();
        click(main, R.id.addbutton);
        Details details = next(main, Details.class);
        AlertDialog dialog = dialog();
        // Pressing OK with nothing chosen only toasts, and the dialog stays attached.
        press(BUTTON_POSITIVE);
        assertEquals("请选择全部属性", toast());
        assertTrue(dialog.getWindow().getDecorView().isAttachedToWindow());
        // One radio is picked in each of the five attribute pairs, which the dialog requires
        // before it closes.
        for (int id : new int[] { R.id.huali, R.id.huopo, R.id.keai, R.id.xinggan, R.id.baonuan }) {
            dialog.findViewById(id).performClick();
        }
        press(BUTTON_POSITIVE);
        assertFalse(dialog.getWindow().getDecorView().isAttachedToWindow());
        set(details, R.id.name3, "短裙");
        select(details, R.id.spinner, 1);
        select(details, R.id.typeSpinner, 1);
        set(details, R.id.tag1, "学院");
        shadowOf(details).clickMenuItem(R.id.save);
        assertEquals("保存成功 短裙", toast());
        assertEquals("5", value("短裙", "huali"));
        assertEquals("下装", value("短裙", "type"));
        assertEquals("学院", value("短裙", "tag1"));
        // 格子短裙 contains "短裙" but keeps have = 1, so inserting 短裙 did not touch it.
        assertEquals(1, have("格子短裙"));

        click(main, R.id.addbutton);
        next(main, Details.class);
        dialog = dialog();
        // jianyue and huopo answer only two of the five pairs, so the dialog again refuses and
        // stays open.
        dialog.findViewById(R.id.jianyue).performClick();
        dialog.findViewById(R.id.huopo).performClick();
        press(BUTTON_POSITIVE);
        assertEquals("请选择全部属性", toast());
        assertTrue(dialog.getWindow().getDecorView().isAttachedToWindow());
    }
}
