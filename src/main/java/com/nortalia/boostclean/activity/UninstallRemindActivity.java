/*
 * Shows a message built from the uninstall_title string with a random number inserted, and slides
 * the main layout in from the bottom each time the screen resumes. clearView starts disabled and
 * has a back listener, while mainLayout has its own click listener. The screen finishes whenever
 * it stops, and onDestroy cancels the last slide animation.
 */
package com.nortalia.boostclean.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortalia.boostclean.R;

public class UninstallRemindActivity extends BaseAdActivity {

    View clearView;
    private Animation slideAnimation;
    private LinearLayout mainLayout;
    private TextView resultText;
    /**
     * Bounds of the random value shown in the message; both ends can occur.
     */
    private static int minValue=68;
    private static int maxValue=147;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_uninstall_remind);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                bundle.getString("package", "");
            }
        }
        clearView = findViewById(R.id.clear_view);
        mainLayout = (LinearLayout) findViewById(R.id.main_layout);
        resultText = (TextView) findViewById(R.id.result_text);
        // Math.random is in [0,1), so the product is in [0,80) and truncation gives 68 to 147
        // inclusive. For example, 0.5 gives 68 + 40 = 108.
        int randomValue = (int) (minValue + (Math.random() * (maxValue -minValue + 1)));
        resultText.setText(Html.fromHtml(String.format(getResources().getString(R.string.uninstall_title), randomValue)));
        clearView.setEnabled(false);
        clearView.setOnClickListener(new UninstallBackClickListener(this));

        mainLayout.setOnClickListener(new UninstallHomeClickListener(this));

    }
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (slideAnimation != null) {
                slideAnimation.cancel();
                slideAnimation = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen replays the slide. The new animation
        // replaces the field, so onDestroy cancels only the latest one.
        slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_bottom);
        slideAnimation.setAnimationListener(new UninstallAnimationListener(this));
        mainLayout.startAnimation(slideAnimation);
    }

    @Override
    protected void onStop() {
        try {

            super.onStop();
            // Finishing on every stop means leaving the screen destroys it rather than keeping it
            // on the back stack.
            finish();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
