/*
 * Checks the settings screen's temperature unit dialog, notification toggle and Facebook banner
 * fallback. Each test builds the screen through settings(), which shows it and sets the view
 * fields the listeners read. Listeners are built directly and driven through onClick or ad
 * callbacks. Drawables are identified by the resource id Robolectric records when it creates them.
 */
package com.nortalia.boostclean.activity;

import static com.nortalia.boostclean.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.nortalia.boostclean.MyApp;
import com.nortalia.boostclean.R;
import com.nortalia.boostclean.Screens;
import com.nortalia.boostclean.service.NotificationService;
import com.nortalia.boostclean.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Settings screen behind the package check. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Shows the screen and sets the three view fields by hand; the listeners under test read them,
     * so this must happen before any onClick.
     */
    private SettingActivity settings() {
        SettingActivity s = Screens.shown(SettingActivity.class, R.layout.activity_setting);
        s.tempTypeText = s.findViewById(R.id.tempType);
        s.notificationToggle = s.findViewById(R.id.settingNotificationToggle);
        s.notificationSwitch = s.findViewById(R.id.switchNotificationToggle);
        return s;
    }

    /**
     * Resource id the ImageView's drawable was created from, so icons are compared by id; the view
     * must be an ImageView whose drawable came from a resource.
     */
    private static int art(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /**
     * Clicks settingTempUnit through a new listener and returns the latest dialog, failing at once
     * if it is not showing.
     */
    private static Dialog openUnitDialog(SettingActivity s) {
        new SettingOnClickListener(s).onClick(s.findViewById(R.id.settingTempUnit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * With no stored unit Fahrenheit is ticked, and picking it again only closes the dialog.
     * Celsius then stores 1 and Fahrenheit stores 2, and each updates the label.
     */
    @Test
    public void unitDialogTicksTheStoredUnitAndStoresAChange() {
        SettingActivity s = settings();
        Dialog dialog = openUnitDialog(s);
        assertEquals(R.drawable.setting_tick_uncheck, art(dialog.findViewById(R.id.cUnit)));
        assertEquals(R.drawable.setting_tick, art(dialog.findViewById(R.id.fUnit)));
        dialog.findViewById(R.id.fLayout).performClick();
        assertFalse(dialog.isShowing());
        // Choosing the already ticked unit writes nothing: the key stays absent and the label
        // stays empty.
        assertFalse(MyApp.getPreferences().contains("setting_temp_type"));
        assertEquals("", s.tempTypeText.getText().toString());

        openUnitDialog(s).findViewById(R.id.cLayout).performClick();
        assertEquals(1, Utils.getTempType());
        assertEquals(s.getString(R.string.temp_type_celsius), s.tempTypeText.getText().toString());

        dialog = openUnitDialog(s);
        assertEquals(R.drawable.setting_tick, art(dialog.findViewById(R.id.cUnit)));
        assertEquals(R.drawable.setting_tick_uncheck, art(dialog.findViewById(R.id.fUnit)));
        dialog.findViewById(R.id.fLayout).performClick();
        assertEquals(2, Utils.getTempType());
        assertEquals(s.getString(R.string.temp_type_fahrenheit), s.tempTypeText.getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void notificationToggleFlipsIconFlagAndService() {
        SettingActivity s = settings();
        NotificationToggleListener toggle = new NotificationToggleListener(s);
        // The first click turns the toggle on: the stored flag, the setting_on icon and a started
        // NotificationService all follow.
        toggle.onClick(s.notificationToggle);
        assertTrue(Utils.getNotificationToggle());
        assertEquals(R.drawable.setting_on, art(s.notificationSwitch));
        assertEquals(NotificationService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The toggle view stays disabled until idle(500) has run, so a second tap cannot arrive
        // before then.
        assertFalse(s.notificationToggle.isEnabled());
        idle(500);
        assertTrue(s.notificationToggle.isEnabled());

        // The second click turns it off, shows setting_off and stops the service with the
        // stopNotificationService action.
        toggle.onClick(s.notificationToggle);
        assertFalse(Utils.getNotificationToggle());
        assertEquals(R.drawable.setting_off, art(s.notificationSwitch));
        Intent stop = shadowOf(app).getNextStoppedService();
        assertEquals(NotificationService.class.getName(), stop.getComponent().getClassName());
        assertEquals("stopNotificationService", stop.getAction());
    }

    @Test
    public void facebookBannerShowsWhenLoadedAndItsFailureRequestsAdMob() {
        SettingActivity s = settings();
        RelativeLayout box = s.findViewById(R.id.fbBannerAd);
        View admob = s.findViewById(R.id.mobBannerAd);
        AdView banner = new AdView(s, s.getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        box.addView(banner);
        // The listener gets the box so that a loaded banner can show it while the AdMob banner
        // stays GONE.
        SettingFbAdListener listener = new SettingFbAdListener(s, box);
        banner.setAdListener(listener);
        banner.loadAd();
        idle(300);
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals(View.GONE, admob.getVisibility());

        // onError is called directly with a 1001 no-fill error instead of waiting for a failed
        // load; the AdMob banner must then become visible.
        listener.onError(banner, new AdError(1001, "No fill"));
        idle(300);
        assertEquals(View.VISIBLE, admob.getVisibility());
    }
}
