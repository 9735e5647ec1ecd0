/*
 * Exercises the Junk Clean screen under Robolectric, with FreeStorageShadow recording the package
 * manager's storage call. Each test installs launcher apps with chosen cache sizes through
 * launcherApp and sizes, and builds the activity with screen. It then runs CleanPackageLoader to
 * collect package names, shows CleanScanFragment and waits for whichever fragment the scan lands
 * on. Totals are checked as the on-screen residual figure plus the listed caches in whole
 * megabytes. CleanActivity.cleanStep and cleanStepCount are static, so tests rely on restoreSteps
 * to put them back before the next test.
 */
package com.nortalia.boostclean.activity;

import static com.nortalia.boostclean.Screens.currentFragment;
import static com.nortalia.boostclean.Screens.idle;
import static com.nortalia.boostclean.Screens.showFragment;
import static com.nortalia.boostclean.Screens.text;
import static com.nortalia.boostclean.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.nortalia.boostclean.MyApp;
import com.nortalia.boostclean.R;
import com.nortalia.boostclean.fragment.CleanMainFragment;
import com.nortalia.boostclean.fragment.CleanOptimizeFragment;
import com.nortalia.boostclean.fragment.CleanScanFragment;
import com.nortalia.boostclean.fragment.ResultFragment;
import com.nortalia.boostclean.model.AppInfo;
import com.nortalia.boostclean.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

/** Junk Clean, driven behind the package check. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FreeStorageShadow.class)
public class CleanActivityTest {
    /**
     * Package manager of the Robolectric application: sizes() registers stats on its shadow, and
     * the first test compares the icons it returns.
     */
    private final PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();

    /**
     * The step counters are static and outlive the activity, so they are reset to 5 and 0 after
     * every test, whether or not the test touched them.
     */
    @After
    public void restoreSteps() {
        CleanActivity.cleanStep = 5;
        CleanActivity.cleanStepCount = 0;
    }

    @Test
    public void junkCleanListsCachesAndEndsOnTheResult() throws Exception {
        CleanActivity.cleanStep = CleanActivity.cleanStepCount = 2; // sizes are the real caches, whatever the steps
        // 30L << 20 is 30 × 1,048,576 bytes, exactly 30 MB, and Maps adds 8 MB, so the listed
        // caches total 38 MB.
        launcherApp("com.example.mail", "Mail", 30L << 20);
        launcherApp("com.example.maps", "Maps", 8L << 20);
        // Registers a data partition of 1,000,000 blocks of ShadowStatFs.BLOCK_SIZE (4096) with no
        // free blocks, so the size later asked of freeStorageAndNotify is 4,096,000,000 bytes,
        // beyond int range.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 0, 0);
        CleanActivity a = scan(CleanMainFragment.class);

        ListView list = a.findViewById(R.id.runningAppsList);
        assertEquals(2, list.getCount());
        AppInfo first = (AppInfo) list.getItemAtPosition(0);
        assertEquals("Mail", first.getLabel());
        assertEquals(30L << 20, first.getSize());
        assertSame(pm.getApplicationIcon("com.example.mail"), first.getIcon());
        assertEquals("Maps", ((AppInfo) list.getItemAtPosition(1)).getLabel());
        // The residual figure is not set by the test, so it is read from the screen and checked
        // only against a range. It is the base of every total: with 38 MB of caches, the sum and
        // the button both read residual + 38.
        int residual = residual(a);
        assertTrue(residual >= 68 && residual <= 147);
        assertEquals("38 MB", text(a, R.id.txtCacheJunkSize));
        assertEquals("" + (residual + 38), text(a, R.id.sumMemNum));
        assertEquals("Clean " + (residual + 38) + " MB", text(a, R.id.btnCleanTxt));

        // Reset to -1 so the wait below passes only once this click's request reaches
        // FreeStorageShadow off the test thread.
        FreeStorageShadow.askedSize = -1;
        a.findViewById(R.id.btnClean).performClick();
        waitUntil(() -> FreeStorageShadow.askedSize >= 0);
        assertEquals(4_096_000_000L, FreeStorageShadow.askedSize); // whole data partition, as long
        assertTrue(FreeStorageShadow.observer instanceof PackageDataObserver);
        // Runs what the click posted to the main looper, so the optimize fragment replaces the
        // list and the content layout hides.
        idle(0);
        assertTrue(currentFragment(a) instanceof CleanOptimizeFragment);
        assertEquals(View.GONE, a.contentLayout.getVisibility());

        idle(10_300); // spinner 8.2 s, success 2 s
        assertTrue(currentFragment(a) instanceof ResultFragment);
        assertEquals("Cleaned", text(a, R.id.txtTitle));
        // Unlike the button, the result description has no space before MB.
        assertEquals((residual + 38) + "MB", text(a, R.id.txtDesc));
        assertEquals(View.VISIBLE, a.contentLayout.getVisibility());
        // The clean records "junk_files", the same key that the three-minute check in the last
        // test reads.
        assertTrue(Utils.isRecentlyOptimized("junk_files"));
    }

    @Test
    public void everyAnswerIsCountedButOnlyOtherAppsCachesAreListed() throws Exception {
        String own = MyApp.getAppContext().getPackageName(); // its MainActivity is a launcher activity
        sizes(own, 50L << 20);
        launcherApp("com.example.none", "None", -1); // Robolectric answers it with no stats, failed
        launcherApp("com.example.zero", "Zero", 0);
        launcherApp("com.example.mail", "Mail", 30L << 20);
        CleanActivity a = screen();

        // The loader runs on the test thread and fills packageNames with all four launcher
        // packages, own app included. Size answers arrive only when the main looper runs, so
        // isCleaned stays false until idle(0).
        new CleanPackageLoader(a).run();
        assertEquals(4, a.packageNames.size());
        assertTrue(a.packageNames.contains(own));
        assertFalse(a.isCleaned());
        idle(0);
        // All four answers are counted, the failed one included, so scannedCount reaches the
        // package count and isCleaned turns true. Only Mail is listed: the own package is left
        // out, None has no stats, and Zero has no cache.
        assertEquals(4, a.scannedCount);
        assertTrue(a.isCleaned());
        assertEquals(1, a.getJunkList().size());
        assertEquals("Mail", ((AppInfo) a.getJunkList().get(0)).getLabel());
    }

    @Test
    public void fiveMegabytesOrLessShowsTheCompletePage() throws Exception {
        launcherApp("com.example.mail", "Mail", (6L << 20) - 1); // 5.99 MB counts as 5
        // A single cache of 5 MB after whole-megabyte truncation skips the list and lands on
        // ResultFragment, yet the app still sits in the junk list.
        CleanActivity a = scan(ResultFragment.class);
        assertEquals(1, a.getJunkList().size());
        assertEquals("Junk", text(a, R.id.txtTitle));
        assertEquals("Cleaned", text(a, R.id.txtDesc));
    }

    @Test
    public void tappingAnItemTogglesItAndUpdatesBothTotals() throws Exception {
        launcherApp("com.example.mail", "Mail", 30L << 20);
        launcherApp("com.example.maps", "Maps", 8L << 20);
        CleanActivity a = scan(CleanMainFragment.class);
        int residual = residual(a);
        ListView list = a.findViewById(R.id.runningAppsList);

        // Clicking position 1 unchecks Maps, so its 8 MB leaves both totals: 38 becomes 30 in the
        // cache label and residual + 30 on the button.
        list.performItemClick(null, 1, 1);
        assertFalse(((AppInfo) list.getItemAtPosition(1)).isChecked());
        assertEquals("30 MB", text(a, R.id.txtCacheJunkSize));
        assertEquals("Clean " + (residual + 30) + " MB", text(a, R.id.btnCleanTxt));
        a.findViewById(R.id.btnClean).performClick();
        assertEquals((residual + 30) + "MB", a.getSource()); // only checked items are cleaned

        // A second click on the same row checks Maps again and restores the 38 MB totals.
        list.performItemClick(null, 1, 1);
        assertTrue(((AppInfo) list.getItemAtPosition(1)).isChecked());
        assertEquals("38 MB", text(a, R.id.txtCacheJunkSize));
        assertEquals("Clean " + (residual + 38) + " MB", text(a, R.id.btnCleanTxt));
    }

    @Test
    public void junkCleanedInTheLastThreeMinutesGoesStraightToTheResult() throws Exception {
        CleanActivity a = screen();
        // A record exactly three minutes old, and older still when the check runs, no longer
        // counts as recent, while one made just now does.
        MyApp.getPreferences().edit()
                .putLong("optimized_item_junk_files", System.currentTimeMillis() - 3 * 60_000).commit();
        assertFalse(Utils.isRecentlyOptimized(a.getTag()));
        Utils.recordItemOptimized("junk_files");
        // Sets adShown as onCreate would from the recent check; isCleaned follows it.
        a.adShown = Utils.isRecentlyOptimized(a.getTag()); // onCreate's check
        assertTrue(a.isCleaned());

        // With the check passed, the scan skips the list and goes straight to ResultFragment with
        // the already-cleaned titles.
        showFragment(a, new CleanScanFragment());
        waitFor(a, ResultFragment.class);
        assertEquals("Junk", text(a, R.id.txtTitle));
        assertEquals("Cleaned", text(a, R.id.txtDesc));
    }

    /** A launcher app; a negative cache installs it without size stats. */
    private void launcherApp(String name, String label, long cache) throws Exception {
        RunningApps.install(name, label, true);
        // A negative cache skips sizes, so the package has no PackageStats and its size query
        // fails.
        if (cache >= 0) {
            sizes(name, cache);
        }
    }

    /** The cache size Robolectric's getPackageSizeInfo answers for an installed package. */
    private void sizes(String name, long cache) throws Exception {
        PackageStats stats = new PackageStats(name);
        stats.cacheSize = cache;
        // The package must already be installed, because its PackageInfo is read back and added
        // again together with the stats.
        shadowOf(pm).addPackage(pm.getPackageInfo(name, PackageManager.GET_ACTIVITIES), stats);
    }

    private static CleanActivity screen() {
        return RunningApps.resultScreen(CleanActivity.class, R.layout.activity_clean);
    }

    /**
     * Package names are loaded before the scan fragment is shown, because the scan then polls the
     * activity. The method returns once the until fragment is current.
     */
    private static CleanActivity scan(Class<? extends Fragment> until) throws Exception {
        CleanActivity a = screen();
        new CleanPackageLoader(a).run();
        showFragment(a, new CleanScanFragment());
        waitFor(a, until);
        return a;
    }

    /** The scan fragment waits 2 s, then a Timer thread polls the activity every 20 ms. */
    private static void waitFor(CleanActivity a, Class<? extends Fragment> type) throws InterruptedException {
        // idle(2000) covers the scan's 2 s delay on the main looper. The fragment switch made from
        // the Timer thread is then awaited by polling rather than by idling.
        idle(2000);
        assertTrue(type.getSimpleName() + " not shown", waitUntil(() -> type.isInstance(currentFragment(a))));
    }

    /**
     * Strips the " MB" suffix, so "96 MB" gives 96.
     */
    private static int residual(CleanActivity a) {
        return Integer.parseInt(text(a, R.id.txtResidualFilesSize).replace(" MB", ""));
    }
}

