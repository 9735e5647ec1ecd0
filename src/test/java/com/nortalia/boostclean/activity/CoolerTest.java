/*
 * Exercises the CPU Cooler screen, with RunningApps.Memory providing memory data and RunningApps
 * tracking started and killed packages. Tests build the activity with sweepingScreen, show
 * CoolerScanFragment or CoolerFragment, and draw frames with idleFrames. CoolerTemperatureRunnable
 * is run directly on the test thread to supply the temperature and the list of running apps that
 * the fragments read from the activity. The temperature is held on the Celsius scale and shown in
 * Fahrenheit unless Utils.setTempType(1) picks Celsius.
 */
package com.nortalia.boostclean.activity;

import static com.nortalia.boostclean.activity.RunningApps.idleFrames;
import static com.nortalia.boostclean.Screens.showFragment;
import static com.nortalia.boostclean.Screens.text;
import static com.nortalia.boostclean.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortalia.boostclean.R;
import com.nortalia.boostclean.fragment.CoolerFragment;
import com.nortalia.boostclean.fragment.CoolerScanFragment;
import com.nortalia.boostclean.model.IconItem;
import com.nortalia.boostclean.utils.Utils;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** CPU Cooler. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RunningApps.Memory.class)
public class CoolerTest {
    @After
    public void stop() throws Exception {
        // Ends the packages started for the test before the next one runs.
        RunningApps.stopAll();
    }

    @Test
    public void scansShowsTemperatureAndAppsThenCoolsDown() throws Exception {
        RunningApps.run("com.example.notes", "com.example.music");
        CoolerActivity a = RunningApps.sweepingScreen(CoolerActivity.class, R.layout.activity_cooler);
        showFragment(a, new CoolerScanFragment());
        // Until the reading arrives, the scan keeps sweeping, so after five frames there is still
        // no temperature view.
        idleFrames(5);
        assertNull("the scan sweeps on until the reading is in", a.findViewById(R.id.txtTemp));

        // Runs on the test thread and fills temperature and the app list; because the test does
        // not set the value, the assertion only bounds it.
        new CoolerTemperatureRunnable(a).run();
        assertTrue(a.temperature > 10 && a.temperature < 80);
        idleFrames(5);
        // The default unit is Fahrenheit: the raw value times 1.8 plus 32, truncated, so 50 shows
        // 122.
        assertEquals("" + (int) (a.temperature * 1.8 + 32.0), text(a, R.id.txtTemp));
        assertEquals("\u00B0", text(a, R.id.txtTempUnit));
        assertEquals("2 apps", text(a, R.id.txtAppsNum));
        // The two started apps appear as two children of the first row inside runningApps.
        assertEquals(2, ((ViewGroup) ((ViewGroup) a.findViewById(R.id.runningApps)).getChildAt(0)).getChildCount());

        a.findViewById(R.id.btnCoolDown).performClick();
        // The kill runs off the main thread, so the test polls the killed list before drawing
        // frames for the result.
        assertTrue(waitUntil(() -> !RunningApps.killed.isEmpty()));
        idleFrames(5);
        assertEquals("Dropped", text(a, R.id.txtTitle));
        // Under the default unit, the result is a whole number and a degree sign with no unit
        // letter.
        assertTrue(text(a, R.id.txtDesc).matches("\\d+ \u00B0"));
        assertTrue(Utils.isRecentlyOptimized("cpu_cooler"));
    }

    @Test
    public void aStyledAppLabelIsListedAsItsText() throws Exception {
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.notes";
        launcher.activityInfo.applicationInfo = new ApplicationInfo();
        // The label is a SpannableString, while the assertion compares it with a String, so it
        // passes only if the item keeps the label as plain text.
        launcher.nonLocalizedLabel = new SpannableString("Notes");
        CoolerActivity a = RunningApps.sweepingScreen(CoolerActivity.class, R.layout.activity_cooler);
        // Registers the launcher entry on the activity's package manager, so the runnable finds
        // the started package among the launcher apps.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
        RunningApps.start("com.example.notes", 1);
        new CoolerTemperatureRunnable(a).run();
        assertEquals("Notes", ((IconItem) a.coolerApps.get(0)).getLabel());
    }

    @Test
    public void showsFahrenheitForUnit2AndColoursByTheRawValue() {
        CoolerActivity a = RunningApps.sweepingScreen(CoolerActivity.class, R.layout.activity_cooler);
        // Gives CoolerFragment one app with an icon to list, without running the scan.
        a.coolerApps = new ArrayList();
        IconItem app = new IconItem();
        app.setIcon(new ColorDrawable());
        a.coolerApps.add(app);
        int green = a.getColor(R.color.colorGreen);
        int yellow = a.getColor(R.color.colorYellow);

        // The colour and note follow the raw value, not the shown one: 50 gives green and
        // "normal", 51 gives yellow and "high", whatever unit is displayed.
        a.temperature = 50;
        showFragment(a, new CoolerFragment());
        idleFrames(1);
        assertEquals("122", text(a, R.id.txtTemp));
        assertEquals(green, ((TextView) a.findViewById(R.id.txtTemp)).getCurrentTextColor());
        assertEquals("CPU temperature is normal", text(a, R.id.txtTempNote));

        // Unit 1 shows the raw value with "°C", so 51 stays 51.
        Utils.setTempType(1);
        a.temperature = 51;
        showFragment(a, new CoolerFragment());
        idleFrames(1);
        assertEquals("51", text(a, R.id.txtTemp));
        assertEquals("\u00B0C", text(a, R.id.txtTempUnit));
        assertEquals(yellow, ((TextView) a.findViewById(R.id.txtTempUnit)).getCurrentTextColor());
        assertEquals("CPU temperature is high", text(a, R.id.txtTempNote));
    }

    @Test
    public void resultInCelsiusDropsATenthPlusOneToSix() {
        CoolerActivity a = RunningApps.sweepingScreen(CoolerActivity.class, R.layout.activity_cooler);
        Utils.setTempType(1);
        a.temperature = 40;
        // optimizeCpu is called directly, without the scan. The result description holds the drop,
        // which from 40 is a single digit between 5 and 9.
        a.optimizeCpu();
        idleFrames(1);
        assertTrue(text(a, R.id.txtDesc).matches("[5-9] \u00B0C"));
    }

    @Test
    public void noAppsOrCooledLatelyGoToTheResult() {
        CoolerActivity a = RunningApps.sweepingScreen(CoolerActivity.class, R.layout.activity_cooler);
        // With cooled set, CoolerFragment shows the optimized result at once.
        a.cooled = true;
        showFragment(a, new CoolerFragment());
        idleFrames(1);
        assertEquals("CPU", text(a, R.id.txtTitle));
        assertEquals("Optimized", text(a, R.id.txtDesc));

        Utils.recordItemOptimized("cpu_cooler");
        CoolerActivity again = RunningApps.sweepingScreen(CoolerActivity.class, R.layout.activity_cooler);
        // Sets adShown from the recent check, as onCreate does, after recording cpu_cooler just
        // now, so the scan skips to the same result page.
        again.adShown = Utils.isRecentlyOptimized(again.getTag());
        showFragment(again, new CoolerScanFragment());
        idleFrames(5);
        assertEquals("CPU", text(again, R.id.txtTitle));
        assertEquals("Optimized", text(again, R.id.txtDesc));
    }
}
