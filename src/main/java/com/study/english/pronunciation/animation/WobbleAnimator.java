/*
 * Rotates the view through swings of ±10, ±6 and ±3 degrees, ending back at 0.
 */
package com.study.english.pronunciation.animation;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class WobbleAnimator extends BaseAnimator {

    @Override
    protected void applyAnimation(View target) {
        getAnimatorSet().playTogether(new com.nineoldandroids.animation.Animator[] {
                ObjectAnimator.ofFloat(target, "rotation", new float[] {0,10,-10,6,-6,3,-3,0})
        });
    }
}
