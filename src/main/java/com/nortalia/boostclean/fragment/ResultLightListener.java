/*
 * Second stage of the result intro, run when the moving light finishes. It hides that light and
 * starts two animations at once: a rotation of rotationLight, whose end begins the twinkle stage,
 * and a fade-in of resultContainer that nothing waits for.
 */
package com.nortalia.boostclean.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;

import com.nortalia.boostclean.R;

/**
 * Listener for result fragment's light animation.
 */
final class ResultLightListener implements Animation.AnimationListener {
    /**
     * Reference to the fragment.
     */
    private ResultFragment fragment;

    /**
     * Constructor.
     *
     * @param pFragment Reference to the fragment.
     */
    ResultLightListener(final ResultFragment pFragment) {
        this.fragment = pFragment;
    }

    @Override
    public void onAnimationStart(final Animation animation) {
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        try {
            fragment.translateLight.setVisibility(View.GONE);

            // Begin rotation animation.
            RotateAnimation rotation = new RotateAnimation(0, 45,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotation.setDuration(300);
            rotation.setFillAfter(true);
            rotation.setAnimationListener(
                    new ResultTwinkleStartListener(fragment));
            fragment.rotationLight.setVisibility(View.VISIBLE);
            fragment.rotationLight.startAnimation(rotation);

            // Fade-in title text.
            Animation fadeIn = AnimationUtils.loadAnimation(
                    fragment.context, R.anim.fade_in);
            // The 500 ms set here replaces whatever duration fade_in defines.
            fadeIn.setDuration(500);
            fragment.resultContainer.setVisibility(View.VISIBLE);
            fragment.resultContainer.startAnimation(fadeIn);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
