package com.nortalia.boostclean.activity;

import static com.nortalia.boostclean.activity.RunningApps.await;
import static com.nortalia.boostclean.activity.RunningApps.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nortalia.boostclean.MyApp;
import com.nortalia.boostclean.R;
import com.nortalia.boostclean.fragment.BoostMainFragment;
import com.nortalia.boostclean.fragment.BoostOptimizeFragment;
import com.nortalia.boostclean.fragment.BoostScanFragment;
import com.nortalia.boostclean.fragment.ResultFragment;
import com.nortalia.boostclean.model.AppInfo;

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

    private static BoostActivity open() throws Exception {
        BoostActivity a = RunningApps.show(BoostActivity.class, R.layout.activity_boost);
        a.contentLayout = a.findViewById(R.id.topBar);
        return a;
    }

    private static Fragment shown(BoostActivity a) {
        return a.getFragmentManager().findFragmentById(R.id.frmContainer);
    }

    private static void scan(BoostActivity a) {
        a.getFragmentManager().beginTransaction().replace(R.id.frmContainer, new BoostScanFragment()).commit();
        idle(2000);
    }

    private static String text(BoostActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void boostListsRunningAppsKillsThemAndEndsOnFreed() throws Exception {
        RunningApps.install("org.boosttest.notes", "Notes", true);
        RunningApps.install("org.boosttest.maps", "Maps", true);
        RunningApps.start("org.boosttest.notes", 8000000);
        RunningApps.start("org.boosttest.maps", 1000000);
        BoostActivity a = open();
        new Thread(new BoostLoadRunnable(a)).start();
        scan(a);
        assertTrue(await(() -> shown(a) instanceof BoostMainFragment));

        List<AppInfo> apps = a.getFreedApps();
        assertEquals(2, apps.size());
        assertEquals("Notes", apps.get(0).getLabel());
        assertEquals("Maps", apps.get(1).getLabel());
        int notes = (int) (apps.get(0).getSize() / 1024 / 1024);
        int total = (int) ((apps.get(0).getSize() + apps.get(1).getSize()) / 1024 / 1024);
        assertEquals("" + total, text(a, R.id.sumMemNum));
        assertEquals("2 running apps", text(a, R.id.txtAppsNum));
        assertEquals("Boost " + total + " MB", text(a, R.id.btnBoostTxt));

        ListView list = a.findViewById(R.id.runningAppsList);
        list.getOnItemClickListener().onItemClick(list, null, 1, 1);
        assertEquals("Boost " + notes + " MB", text(a, R.id.btnBoostTxt));

        a.findViewById(R.id.btnBoost).performClick();
        idle(0);
        assertTrue(shown(a) instanceof BoostOptimizeFragment);
        assertEquals(View.GONE, a.contentLayout.getVisibility());
        idle(3000);
        assertTrue(shown(a) instanceof ResultFragment);
        assertEquals(View.VISIBLE, a.contentLayout.getVisibility());
        assertEquals("Freed", text(a, R.id.txtTitle));
        assertEquals(notes + "MB", text(a, R.id.txtDesc));
        assertTrue(MyApp.getPreferences().contains("optimized_item_phone_booster"));
        assertTrue(await(() -> RunningApps.killed.contains("org.boosttest.notes")));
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
        new BoostLoadRunnable(a).run();
        List<String> labels = new ArrayList<>();
        for (Object app : a.getFreedApps()) {
            labels.add(((AppInfo) app).getLabel());
        }
        assertEquals(List.of("Notes"), labels);
        assertTrue(a.isBoosted());
    }

    @Test
    public void fiveMegabytesOrLessGoesStraightToTheCompletePage() throws Exception {
        RunningApps.install("org.boosttest.notes", "Notes", true);
        RunningApps.start("org.boosttest.notes", 1);
        BoostActivity a = open();
        new BoostLoadRunnable(a).run();
        assertEquals(1, a.getFreedApps().size());
        a.showResult();
        idle(0);
        assertTrue(shown(a) instanceof ResultFragment);
        assertEquals("RAM", text(a, R.id.txtTitle));
        assertEquals("Freed", text(a, R.id.txtDesc));
    }

    @Test
    public void recentBoostShowsTheResultAtOnceAndBackGoesHome() throws Exception {
        android.support.a.a.g.recordItemOptimized("phone_booster");
        BoostActivity a = open();
        a.adShown = android.support.a.a.g.isRecentlyOptimized(a.getTag());
        scan(a);
        assertTrue(await(() -> shown(a) instanceof ResultFragment));
        assertEquals("RAM", text(a, R.id.txtTitle));
        assertEquals("Freed", text(a, R.id.txtDesc));

        new BoostBackClickListener(a).onClick(null);
        assertTrue(a.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }
}
