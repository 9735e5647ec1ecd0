/*
 * Exercises BoostActivity's phone booster with fake installed and running apps. Loading runs while
 * the scan fragment animates, followed by the app list, deselection, boost, optimize animation and
 * result. Other tests cover which processes are listed, the small-memory shortcut and the recently
 * boosted path. Fake processes are stopped after each test.
 */
package com.nortalia.boostclean.activity;

import static com.nortalia.boostclean.Screens.currentFragment;
import static com.nortalia.boostclean.Screens.idle;
import static com.nortalia.boostclean.Screens.showFragment;
import static com.nortalia.boostclean.Screens.text;
import static com.nortalia.boostclean.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.nortalia.boostclean.MyApp;
import com.nortalia.boostclean.R;
import com.nortalia.boostclean.fragment.BoostMainFragment;
import com.nortalia.boostclean.fragment.BoostOptimizeFragment;
import com.nortalia.boostclean.fragment.BoostScanFragment;
import com.nortalia.boostclean.fragment.ResultFragment;
import com.nortalia.boostclean.model.AppInfo;
import com.nortalia.boostclean.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RunningApps.Memory.class)
public class BoostActivityTest {
    @After
    public void stop() throws Exception {
        RunningApps.stopAll();
    }

    private static BoostActivity open() {
        return RunningApps.resultScreen(BoostActivity.class, R.layout.activity_boost);
    }

    private static void scan(BoostActivity a) {
        showFragment(a, new BoostScanFragment());
        // Two seconds of main-looper time lets the scan fragment's timed steps run.
        idle(2000);
    }

    @Test
    public void boostListsRunningAppsKillsThemAndEndsOnFreed() throws Exception {
        RunningApps.install("org.boosttest.notes", "Notes", true);
        RunningApps.install("org.boosttest.maps", "Maps", true);
        RunningApps.start("org.boosttest.notes", 8000000);
        RunningApps.start("org.boosttest.maps", 1000000);
        BoostActivity a = open();
        // The loader runs on a real thread here, so the test polls for BoostMainFragment and does
        // not assume which finishes first.
        new Thread(new BoostLoadRunnable(a)).start();
        scan(a);
        assertTrue(waitUntil(() -> currentFragment(a) instanceof BoostMainFragment));

        List<AppInfo> apps = a.getFreedApps();
        assertEquals(2, apps.size());
        assertEquals("Notes", apps.get(0).getLabel());
        assertEquals("Maps", apps.get(1).getLabel());
        // Dividing by 1024 twice and casting turns the size into whole megabytes, truncated, the
        // unit the screen text uses.
        int notes = (int) (apps.get(0).getSize() / 1024 / 1024);
        int total = (int) ((apps.get(0).getSize() + apps.get(1).getSize()) / 1024 / 1024);
        assertEquals("" + total, text(a, R.id.sumMemNum));
        assertEquals("2 running apps", text(a, R.id.txtAppsNum));
        assertEquals("Boost " + total + " MB", text(a, R.id.btnBoostTxt));

        ListView list = a.findViewById(R.id.runningAppsList);
        // Clicking the second row deselects Maps, so the button total drops to Notes alone.
        list.getOnItemClickListener().onItemClick(list, null, 1, 1);
        assertEquals("Boost " + notes + " MB", text(a, R.id.btnBoostTxt));

        a.findViewById(R.id.btnBoost).performClick();
        idle(0);
        assertTrue(currentFragment(a) instanceof BoostOptimizeFragment);
        // The content layout is hidden while optimizing; after 3000ms of looper time the result
        // fragment is in and the layout is visible again.
        assertEquals(View.GONE, a.contentLayout.getVisibility());
        idle(3000);
        assertTrue(currentFragment(a) instanceof ResultFragment);
        assertEquals(View.VISIBLE, a.contentLayout.getVisibility());
        assertEquals("Freed", text(a, R.id.txtTitle));
        assertEquals(notes + "MB", text(a, R.id.txtDesc));
        assertTrue(MyApp.getPreferences().contains("optimized_item_phone_booster"));
        // Kills land on another thread, so they are checked only by polling, after the result.
        assertTrue(waitUntil(() -> RunningApps.killed.contains("org.boosttest.notes")));
    }

    @Test
    public void listHasOneEntryPerLabelOfRunningLauncherAppsOutsideLitetools() throws Exception {
        RunningApps.install("org.boosttest.notes", "Notes", true);
        RunningApps.install("org.boosttest.notescopy", "Notes", true);
        RunningApps.install("com.litetools.sample", "Tools", true);
        RunningApps.install("org.boosttest.hidden", "Hidden", false);
        RunningApps.install("org.boosttest.idle", "Idle", true);
        RunningApps.start("org.boosttest.notes", 1000000);
        RunningApps.start("org.boosttest.notescopy:sync", 1000000);
        RunningApps.start("com.litetools.sample", 1000000);
        RunningApps.start("org.boosttest.hidden", 1000000);
        BoostActivity a = open();
        // Run synchronously on the test thread, so the list is filled before it is read.
        new BoostLoadRunnable(a).run();
        List<String> labels = new ArrayList<>();
        for (Object app : a.getFreedApps()) {
            labels.add(((AppInfo) app).getLabel());
        }
        // Only Notes survives: notescopy shares its label (one entry per label), the litetools
        // package is left out, hidden has no launcher entry, and idle never runs.
        assertEquals(List.of("Notes"), labels);
        assertTrue(a.isBoosted());
    }

    @Test
    public void fiveMegabytesOrLessGoesStraightToTheCompletePage() throws Exception {
        RunningApps.install("org.boosttest.notes", "Notes", true);
        // A size of 1 keeps the total far below five megabytes, so showResult skips the optimize
        // animation.
        RunningApps.start("org.boosttest.notes", 1);
        BoostActivity a = open();
        new BoostLoadRunnable(a).run();
        assertEquals(1, a.getFreedApps().size());
        a.showResult();
        idle(0);
        assertTrue(currentFragment(a) instanceof ResultFragment);
        // The complete page shows the generic RAM/Freed text with no megabyte figure.
        assertEquals("RAM", text(a, R.id.txtTitle));
        assertEquals("Freed", text(a, R.id.txtDesc));
    }

    @Test
    public void recentBoostShowsTheResultAtOnceAndBackGoesHome() throws Exception {
        // Marks phone_booster as just optimized before the screen opens, which is the recent-boost
        // case this test covers.
        Utils.recordItemOptimized("phone_booster");
        BoostActivity a = open();
        a.adShown = Utils.isRecentlyOptimized(a.getTag());
        scan(a);
        assertTrue(waitUntil(() -> currentFragment(a) instanceof ResultFragment));
        assertEquals("RAM", text(a, R.id.txtTitle));
        assertEquals("Freed", text(a, R.id.txtDesc));

        // Back from the result finishes the screen and starts MainActivity, checked through the
        // next started intent.
        new BoostBackClickListener(a).onClick(null);
        assertTrue(a.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }
}
