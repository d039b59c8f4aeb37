/*
 * Tests the Result list and the searches that open it. Long-pressing a ranked row can mark the
 * item as not owned, which drops it from the list. Tag, name and All searches each return their
 * own set, and empty input is refused. Item clicks open a read-only Details screen. queryRanked is
 * also called directly to show how columns and weights combine. details() and text() are shared
 * with DetailsJobsTest.
 */
package com.norvabex.nuancalcultor;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;

public class ResultJobsTest extends AppCase {
    private static void longPress(Result result, int position) {
        ListView list = (ListView) result.findViewById(R.id.list);
        // The long-click listener is called directly with the row's position and adapter id, as a
        // long press would call it.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, result.adapter.getItemId(position));
        idle();
    }

    @Test
    public void notOwnedLeavesTheRanking() throws Exception {
        Result result = plainSumRanking(launchMain());
        // Row 2 of the plain-sum ranking is 清爽短发. Declining keeps have = 1, and accepting sets it
        // to 0 and refreshes the list, so 华丽卷发 moves into third place.
        longPress(result, 2);
        assertEquals("没有这件衣服", title(dialog()));
        press(BUTTON_NEGATIVE);
        assertEquals(1, have("清爽短发"));
        longPress(result, 2);
        press(BUTTON_POSITIVE);
        assertEquals(0, have("清爽短发"));
        assertEquals(asList("白色衬衫", "蓝色长裙", "华丽卷发", "帆布鞋"), names(result));
    }

    private static Result search(MainActivity main, int button, String text) {
        main.tagInput.setText(text);
        click(main, button);
        return next(main, Result.class);
    }

    @Test
    public void searchByTagNameOrAll() throws Exception {
        MainActivity main = launchMain();
        assertEquals(asList("格子短裙", "帆布鞋"), names(search(main, R.id.queryTag, "学院")));
        // The name search matches a part of the name, so "鞋" finds both shoes.
        assertEquals(asList("红色高跟鞋", "帆布鞋"), names(search(main, R.id.queryName, "鞋")));
        Result all = search(main, R.id.All, "");
        // All lists 8 items and leaves out the not-owned 丝绒外套. A long press there opens no dialog.
        assertEquals(8, names(all).size());
        assertFalse(names(all).contains("丝绒外套"));
        longPress(all, 0);
        assertNull(dialog());
    }

    @Test
    public void emptySearchAsksForInput() throws Exception {
        MainActivity main = launchMain();
        click(main, R.id.queryTag);
        assertEquals("请输入标签", toast());
        click(main, R.id.queryName);
        assertEquals("请输入名字", toast());
        // Empty input starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    static Details details(MainActivity main, int button, String text, String name) {
        Result result = search(main, button, text);
        // indexOf gives -1 when the name is not listed.
        shadowOf((ListView) result.findViewById(R.id.list)).performItemClick(names(result).indexOf(name));
        return next(result, Details.class);
    }

    static String text(Details details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    static Object selected(Details details, int id) {
        return ((Spinner) details.findViewById(id)).getSelectedItem();
    }

    @Test
    public void detailsShowTheItemReadOnly() throws Exception {
        Details details = details(launchMain(), R.id.All, "", "粉色毛衣");
        assertEquals("粉色毛衣", text(details, R.id.name3));
        assertEquals(asList("简约", "活泼", "可爱", "清纯", "保暖"), asList(text(details, R.id.textView1),
                text(details, R.id.textView2), text(details, R.id.textView3), text(details, R.id.textView4),
                text(details, R.id.textView5)));
        // Each grade spinner shows its attribute's grade as a letter from SS to C.
        assertEquals(asList("B", "S", "SS", "A", "SS"), asList(selected(details, R.id.spinner),
                selected(details, R.id.spinner2), selected(details, R.id.spinner3), selected(details, R.id.spinner4),
                selected(details, R.id.spinner5)));
        assertEquals("上衣", selected(details, R.id.typeSpinner));
        assertEquals("冬装", text(details, R.id.tag1));
        assertEquals("已拥有", text(details, R.id.have));
        assertEquals("获取方法:设计图合成", text(details, R.id.textView));
        assertFalse(details.findViewById(R.id.spinner).isEnabled());
        assertTrue(hasBanner(details));
        // Saving an owned item without editing does nothing, so the screen stays open.
        shadowOf(details).clickMenuItem(R.id.save);
        assertFalse(details.isFinishing());
        // An item with no known source shows 未知.
        assertEquals("未知", text(details(launchMain(), R.id.All, "", "白色衬衫"), R.id.textView));
    }

    @Test
    public void rankingTakesOneColumnOrWeightsInOrder() throws Exception {
        launchMain();
        // The array has five slots, with null for unused attributes. A single column ranks by that
        // column alone.
        String[] one = { null, null, "chengshu", null, null };
        assertEquals(asList("白色衬衫", "蓝色长裙", "华丽卷发", "红色高跟鞋"),
                names(MaterialDbHelper.queryRanked(app(), one, null)));
        String[] two = { null, "youya", null, "qingchun", null };
        // The weights pair with the non-null columns in order: {1, 2} gives youya 1 and qingchun
        // 2, and swapping them to {2, 1} changes third place to 华丽卷发.
        assertEquals(asList("白色衬衫", "蓝色长裙", "清爽短发", "帆布鞋"),
                names(MaterialDbHelper.queryRanked(app(), two, new int[] { 1, 2 })));
        assertEquals("华丽卷发", names(MaterialDbHelper.queryRanked(app(), two, new int[] { 2, 1 })).get(2));
    }
}
