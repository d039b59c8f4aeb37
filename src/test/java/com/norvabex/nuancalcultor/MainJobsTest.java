/*
 * Tests MainActivity's jobs: the first-run data load, the reload offer after an update, the stage
 * picker that checks attribute radios, and ranking through Calculate and Weight. It also covers
 * the settings screen, help, the remove-ads points rule and the banner. Each test starts from
 * launchMain, so the first-run work is already done. Results are read from the database,
 * preferences, toasts and dialogs.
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

import android.database.sqlite.SQLiteDatabase;
import android.preference.EditTextPreference;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class MainJobsTest extends AppCase {
    @Test
    public void firstRunLoadsTheBundledData() throws Exception {
        MainActivity main = launchMain();
        // showedToast looks at every toast since the test began, not just the latest, because the
        // banner toast follows this one.
        assertTrue(ShadowToast.showedToast("载入数据完成"));
        assertEquals(1, have("帆布鞋"));
        File dir = main.getDir("databases", 0);
        assertTrue(new File(dir, "get.db").exists() && new File(dir, "guanka.db").exists());
        // First run stores version 1. updateWithoutCanvasShoes sets it back to 0, so the next
        // launch is treated as an update.
        assertEquals(1, prefs().getInt("version", 0));
        assertTrue(hasBanner(main));
        assertTrue(ShadowToast.showedToast("点击一次广告则本次不再显示，如果想去除广告，请点击上方中去除广告"));
    }

    /**
     * Deleting 帆布鞋 and setting version back to 0 makes the second launch offer a reload. Accepting
     * restores exactly that one row, and declining leaves it missing.
     */
    private static void updateWithoutCanvasShoes() throws Exception {
        launchMain();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app().getDatabasePath("nuan.db").getPath(), null, 0);
        db.delete("woods", "name = ?", new String[] { "帆布鞋" });
        db.close();
        prefs().edit().putInt("version", 0).commit();
        launchMain();
        assertEquals("应用更新是否载入数据", title(dialog()));
    }

    @Test
    public void updateReloadAddsMissingRows() throws Exception {
        updateWithoutCanvasShoes();
        press(BUTTON_POSITIVE);
        // The reload finishes off the main thread, so the toast is polled. Its count of 1 is the
        // deleted row.
        until(() -> "添加了1条新数据".equals(toast()));
        assertEquals(1, have("帆布鞋"));
    }

    @Test
    public void updateDeclinedChangesNothing() throws Exception {
        updateWithoutCanvasShoes();
        press(BUTTON_NEGATIVE);
        // Draining queued work first means a late toast would already have shown before the
        // assertion.
        asyncTasks();
        assertFalse(ShadowToast.showedToast("添加了1条新数据"));
        assertEquals(-1, have("帆布鞋"));
    }

    private static void assertChecked(MainActivity main, int... ids) {
        for (int i = 0; i < 5; i++) {
            // groupRadios holds five groups, and ids[i] is the button expected to be checked in
            // group i.
            assertEquals(ids[i], main.groupRadios[i].getCheckedRadioButtonId());
        }
    }

    @Test
    public void stagePickerChecksTheStageAttributes() throws Exception {
        MainActivity main = launchMain();
        assertEquals("1-1", main.secondSpinner.getSelectedItem());
        assertChecked(main, R.id.jianyue, R.id.youya, R.id.chengshu, R.id.qingchun, R.id.qingliang);
        main.firstSpinner.setSelection(10);
        // idle() lets the selection listener run, which refills the second spinner and rechecks
        // the radios.
        idle();
        assertEquals(2, main.secondSpinner.getCount());
        assertEquals("竞技场1", main.secondSpinner.getSelectedItem());
        assertChecked(main, R.id.jianyue, R.id.youya, R.id.keai, R.id.xinggan, R.id.baonuan);
        main.secondSpinner.setSelection(1);
        idle();
        assertChecked(main, R.id.jianyue, R.id.huopo, R.id.chengshu, R.id.xinggan, R.id.qingliang);
    }

    @Test
    public void calculateRanksByPlainSum() throws Exception {
        // With stage 1-1's default attributes, declining weights ranks by the plain sum.
        assertEquals(asList("白色衬衫", "蓝色长裙", "清爽短发", "帆布鞋"), names(plainSumRanking(launchMain())));
    }

    @Test
    public void calculateWithoutAttributesAsksForThem() throws Exception {
        MainActivity main = launchMain();
        for (RadioGroup group : main.groupRadios) {
            group.clearCheck();
        }
        // With all five groups cleared, Calculate only toasts and shows no dialog.
        click(main, R.id.calculate);
        assertEquals("请选择属性", toast());
        assertNull(dialog());
    }

    @Test
    public void weightsRankByWeightedSumAndBlankCountsZero() throws Exception {
        MainActivity main = launchMain();
        click(main, R.id.calculate);
        press(BUTTON_POSITIVE);
        Weight weight = next(main, Weight.class);
        assertTrue(hasBanner(weight));
        // The Weight labels follow the checked attributes in order: 简约 is the first group's choice
        // and 清凉 the fifth's.
        assertEquals("简约", ((TextView) weight.findViewById(R.id.weight1)).getText().toString());
        assertEquals("清凉", ((TextView) weight.findViewById(R.id.weight5)).getText().toString());
        ((EditText) weight.findViewById(R.id.editweight1)).setText("1");
        // Only the first weight is 1 and the blanks count as 0, so ranking uses that column alone
        // and 格子短裙 takes second place from 蓝色长裙.
        click(weight, R.id.weight_submit);
        assertTrue(weight.isFinishing());
        assertEquals(asList("白色衬衫", "格子短裙", "清爽短发", "帆布鞋"), names(next(weight, Result.class)));
    }

    @Test
    public void settingsShowGradesAndLoadRatios() throws Exception {
        MainActivity main = launchMain();
        click(main, R.id.config);
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        SettingsActivity settings = controller.get();
        EditTextPreference ss = (EditTextPreference) settings.findPreference("SS");
        // Summaries show the stored grade values, here the defaults SS 6 and C 2.
        assertEquals("6", ss.getSummary());
        assertEquals("2", settings.findPreference("C").getSummary());
        // Item 0 opens the SS edit dialog. "x" is refused by the change listener, so the summary
        // stays 6, while "3" is accepted.
        shadowOf(settings.getListView()).performItemClick(0);
        ss.getEditText().setText("x");
        press(BUTTON_POSITIVE);
        assertEquals("6", ss.getSummary());
        shadowOf(settings.getListView()).performItemClick(0);
        ss.getEditText().setText("3");
        press(BUTTON_POSITIVE);
        assertEquals("3", ss.getSummary());
        // Stopping runs onStop, which reloads Myapp.ratios. The expected values result from SS = 3
        // and C = 2.
        controller.pause().stop();
        assertEquals(0.5f, Myapp.ratios[0], 0f);
        assertEquals(1f, Myapp.ratios[4], 0f);
    }

    @Test
    public void helpShowsUsageAndBanner() throws Exception {
        MainActivity main = launchMain();
        shadowOf(main).clickMenuItem(R.id.help);
        Help help = next(main, Help.class);
        assertTrue(hasBanner(help));
        // The usage text is the first child of help_rel and must be visible.
        View text = ((ViewGroup) help.findViewById(R.id.help_rel)).getChildAt(0);
        assertTrue(text.isShown());
    }

    /**
     * The item is found by its title. null means the menu lacks it, as after ads are removed.
     */
    private static MenuItem removeAds(MainActivity main) {
        Menu menu = shadowOf(main).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            if ("去除广告".contentEquals(menu.getItem(i).getTitle())) {
                return menu.getItem(i);
            }
        }
        return null;
    }

    @Test
    public void removeAdsNeedsMoreThan500Points() throws Exception {
        MainActivity main = launchMain();
        ((MenuBuilder) shadowOf(main).getOptionsMenu()).performItemAction(removeAds(main), 0);
        // performItemAction runs the item as a tap would, which starts AdActivity with the title
        // showing 0 points.
        AdActivity ad = next(main, AdActivity.class);
        assertEquals("当前积分0", ad.getTitle().toString());
        PointsListener listener = new PointsListener(ad);
        // At 500 only the title changes and isAdNeed stays true. 501 clears it and toasts, so the
        // rule is more than 500, not 500 or more.
        listener.onPointsUpdateSuccess(500);
        assertEquals("当前积分500", ad.getTitle().toString());
        assertTrue(prefs().getBoolean("isAdNeed", true));
        listener.onPointsUpdateSuccess(501);
        assertEquals("当前积分为501", toast());
        assertFalse(prefs().getBoolean("isAdNeed", true));
        // A new launch reads isAdNeed as false, so it shows neither the banner nor the menu item.
        MainActivity again = launchMain();
        assertFalse(hasBanner(again));
        assertNull(removeAds(again));
    }

    @Test
    public void bannerClosesAfterShowingAndGoesWhenClicked() throws Exception {
        MainActivity main = launchMain();
        View close = main.findViewById(R.id.imageView);
        assertTrue(close.isShown());
        // The close button hides the banner for this screen only; the next launch shows it again.
        close.performClick();
        assertFalse(hasBanner(main));
        MainActivity other = launchMain();
        View banner = (View) other.findViewById(R.id.adframe).getParent();
        ((ViewGroup) other.findViewById(R.id.adframe)).getChildAt(0).performClick();
        // Clicking the ad removes the banner's container from its parent and toasts.
        assertNull(banner.getParent());
        assertEquals("本次广告不再显示", toast());
    }
}
