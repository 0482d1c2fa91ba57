package com.study.english.pronunciation.animation;

import android.view.View;

import com.u9fb9.u9fbb.u9fb3;

public class WobbleAnimator extends BaseAnimator {

    @Override
    protected void applyAnimation(View target) {
        // The rotation, in degrees, swings ±10, ±6, then ±3 and ends back at 0.
        getAnimatorSet().龻(new com.u9fb9.u9fbb.u9fbb_2[] {
                u9fb3.龻(target, "rotation", new float[] {0,10,-10,6,-6,3,-3,0})
        });
    }
}
