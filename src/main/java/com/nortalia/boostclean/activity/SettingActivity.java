/*
 * Settings screen that shows the stored temperature unit and notification state, and wires the
 * back button, the notification row and the temperature-unit row to listeners in this package.
 * NotificationToggleListener updates the package-visible notificationSwitch and notificationToggle
 * fields directly. With a network, onCreate adds a Facebook banner to the fbBannerAd layout, and
 * onDestroy destroys that banner. loadAdmobBanner is a static helper that takes the activity
 * explicitly and requests the AdMob banner in mobBannerAd.
 */
package com.nortalia.boostclean.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.nortalia.boostclean.R;
import com.nortalia.boostclean.dialog.CustomDialog;
import com.nortalia.boostclean.dialog.TempUnitDialogBuilder;
import com.nortalia.boostclean.utils.Utils;
import com.google.android.gms.ads.AdRequest;

public class SettingActivity extends BaseAdActivity {

    LinearLayout notificationToggle;
    TextView tempTypeText;
    ImageView notificationSwitch;
    private com.facebook.ads.AdView fbBanner;
    private ImageView backButton;
    private LinearLayout tempUnitRow;
    /**
     * Returns true in every case, including when building or showing the dialog throws and the
     * exception is printed.
     */
    final Boolean showTempUnitDialog()
    {
        try {
            TempUnitDialogBuilder builder = new TempUnitDialogBuilder(SettingActivity.this);
            CustomDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            builder.setCelsiusListener(new CelsiusClickListener(this));
            builder.setFahrenheitListener(new FahrenheitClickListener(this));
            dialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    static void loadAdmobBanner(SettingActivity activity)
    {
        // findViewById needs the content view set first; if mobBannerAd is absent from the layout,
        // the next lines throw NullPointerException and nothing here catches it.
        com.google.android.gms.ads.AdView admobBanner = (com.google.android.gms.ads.AdView) activity.findViewById(R.id.mobBannerAd);
        AdRequest adRequest = new AdRequest.Builder().build();
        admobBanner.setAdListener(new SettingAdMobListener(activity, admobBanner));
        admobBanner.loadAd(adRequest);
        Log.e("unit_setting_admob", "request");
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        this.backButton = (ImageView)findViewById(R.id.btnBack);
        this.tempUnitRow = (LinearLayout)findViewById(R.id.settingTempUnit);
        this.tempTypeText = (TextView)findViewById(R.id.tempType);
        // A temperature type of 1 shows Celsius, and any other value shows Fahrenheit.
        if (Utils.getTempType() == 1) {
            this.tempTypeText.setText(getResources().getString(R.string.temp_type_celsius));
        }
        else {
            this.tempTypeText.setText(getResources().getString(R.string.temp_type_fahrenheit));
        }
        this.notificationToggle = (LinearLayout)findViewById(R.id.settingNotificationToggle);
        this.notificationSwitch = (ImageView)findViewById(R.id.switchNotificationToggle);
        if (Utils.getNotificationToggle())
            this.notificationSwitch.setImageResource(R.drawable.setting_on);
        else {
            this.notificationSwitch.setImageResource(R.drawable.setting_off);
        }
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.notificationToggle.setOnClickListener(new NotificationToggleListener(this));
        this.tempUnitRow.setOnClickListener(new SettingOnClickListener(this));
        if(Utils.isNetworkAvailable(this)){
            RelativeLayout bannerLayout= (RelativeLayout) findViewById(R.id.fbBannerAd);
            this.fbBanner = new AdView(this,getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
            // The banner is added to the layout before loading, and SettingFbAdListener receives
            // both the activity and that layout.
            bannerLayout.addView(fbBanner);
            fbBanner.setAdListener(new SettingFbAdListener(this,bannerLayout));
            fbBanner.loadAd();
            Log.e("unit_setting_fb","request");
        }
    }

    protected void onDestroy()
    {
        // fbBanner stays null when there was no network during onCreate. It is destroyed before
        // super.onDestroy, so the BaseAdActivity cleanup runs afterwards.
        if (this.fbBanner != null) {
            this.fbBanner.destroy();
        }
        super.onDestroy();
    }
}
