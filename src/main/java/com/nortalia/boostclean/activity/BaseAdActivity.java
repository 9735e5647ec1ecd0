package com.nortalia.boostclean.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.nortalia.boostclean.MyApp;
import com.nortalia.boostclean.R;
import com.nortalia.boostclean.utils.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Base for the app's screens: records the last active time on every create and can load the AdMob
 * banner with id adView, which it destroys with the screen.
 */
public class BaseAdActivity extends AppCompatActivity {
	private AdView bannerAd;

	public final void loadBannerAd()
	{
		this.bannerAd = (AdView)findViewById(R.id.adView);
		// Layouts without an adView view are left alone.
		if (this.bannerAd == null)
			return;
		if (Utils.isNetworkAvailable(this))
		{
			this.bannerAd.setVisibility(View.VISIBLE);
			AdRequest adRequest = new AdRequest.Builder().build();
			this.bannerAd.loadAd(adRequest);
			return;
		}
		else
		{
			this.bannerAd.setVisibility(View.GONE);
		}
	}

	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		// Every subclass's onCreate throws here when Utils.isAppPackage(this) is false, before its own
		// setContentView runs.
		if(!Utils.isAppPackage(this)){
			throw new RuntimeException("crash");
		}
		// apply() writes asynchronously and does not block the UI thread.
		SharedPreferences.Editor editor = MyApp.getPreferences().edit();
		editor.putLong("last_active_time", System.currentTimeMillis());
		editor.apply();
	}

	protected void onDestroy()
	{
		if (this.bannerAd != null)
			this.bannerAd.destroy();
		super.onDestroy();
	}
}
