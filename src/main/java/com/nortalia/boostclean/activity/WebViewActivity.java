/*
 * Web page screen. onCreate reads a URL and a title from the webUriString and webTittleString
 * extras, shows the title, pulses a CircleCanvas wait indicator, and loads the URL in a WebView
 * handled by WebPageClient. tickCount, loadingView, tipsText and waitAnimation are
 * package-visible, and the static helpers let classes in this package count ticks and drop the
 * wait animation. onDestroy stops the indicator.
 */
package com.nortalia.boostclean.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortalia.boostclean.R;
import com.nortalia.boostclean.utils.Utils;
import com.nortalia.boostclean.view.CircleCanvas;

public class WebViewActivity extends BaseAdActivity
{
	private String url = "";
	private String title = "";
	private TextView titleText;
	private ImageView backButton;
	CircleCanvas loadingView;
	TextView tipsText;
	ScaleAnimation waitAnimation;
	private WebView webBrowser;
	/**
	 * Starts at 0; incrementTickCount pre-increments, so its first call returns 1.
	 */
	int tickCount = 0;

	static int incrementTickCount(WebViewActivity activity)
	{
		return ++activity.tickCount;
	}

	// Always clears the wait animation; the passed animation is not used.
	static ScaleAnimation clearWaitAnimation(WebViewActivity activity, ScaleAnimation animation)
	{
		activity.waitAnimation = null;
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		
		Intent intent = getIntent();
		if (intent == null)
		{
			finish();
		}				
		url = intent.getStringExtra("webUriString");
		if (Utils.isNullOrEmpty(url))
		{
			finish();
		}
		title = intent.getStringExtra("webTittleString");
		
		backButton = (ImageView)findViewById(R.id.btnBack);
		titleText = (TextView)findViewById(R.id.txtTitle);
		loadingView = (CircleCanvas)findViewById(R.id.circleWait);
		tipsText = (TextView)findViewById(R.id.txtTips);
		
		webBrowser = (WebView)findViewById(R.id.webBrowser);
		
		titleText.setText(title);
		
		backButton.setOnClickListener(new WebBackClickListener(this));
		
		// Shrinks from full size to 10% on both axes around the view's centre, which is 0.5
		// relative to itself.
		waitAnimation = new ScaleAnimation(1.0f, 0.1f, 1.0f, 0.1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		// With REVERSE and 1000 ms per pass, one full pulse takes 2 s, and it runs until onDestroy
		// cancels it.
		waitAnimation.setRepeatCount(Animation.INFINITE);
		waitAnimation.setDuration(1000);
		waitAnimation.setRepeatMode(Animation.REVERSE);
		waitAnimation.setAnimationListener(new WebAnimationListener(this));
		loadingView.startAnimation(waitAnimation);
		
		// The layout background shows behind the page.
		webBrowser.setBackgroundColor(Color.TRANSPARENT);
		
		// Passing true also removes disk-cached files, so the page is fetched fresh each time.
		webBrowser.clearCache(true);
		WebSettings webSettings = webBrowser.getSettings();
		if (webSettings != null)
		{
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			// Wide viewport together with overview mode lays the page out at its viewport width
			// and zooms out to fit the screen.
			webSettings.setUseWideViewPort(true);
			webSettings.setLoadWithOverviewMode(true);
			webSettings.setAllowFileAccess(true);
			webSettings.setBuiltInZoomControls(false);
			// Zoom is turned off, so the page stays at the fitted scale.
			webSettings.setSupportZoom(false);
		}
		
		// The client is set before loadUrl, so it also handles this first load.
		webBrowser.setWebViewClient(new WebPageClient(this));
		webBrowser.loadUrl(url);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		try
		{
			loadingView.clearAnimation();
			// The animation repeats forever, so it has to be stopped here; it may already be null
			// if clearWaitAnimation ran.
			if (waitAnimation != null)
			{
				waitAnimation.cancel();
				waitAnimation = null;
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
