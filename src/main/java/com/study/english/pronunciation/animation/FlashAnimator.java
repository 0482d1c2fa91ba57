package com.study.english.pronunciation.animation;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class FlashAnimator extends BaseAnimator {

    @Override
    protected void applyAnimation(View target) {
        // The view blinks twice: fully shown, hidden, shown, hidden and shown again.
        getAnimatorSet().playTogether(new com.nineoldandroids.animation.Animator[] {
                ObjectAnimator.ofFloat(target, "alpha", new float[] {1,0,1,0,1})
        });
    }
}
