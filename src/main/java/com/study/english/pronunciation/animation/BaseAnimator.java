package com.study.english.pronunciation.animation;

import android.view.View;
import android.view.animation.Interpolator;

import com.u9fb9.u9fbb.u9fb9;
import com.u9fb9.u9fbb.u9fbb_2.u9fbb_3;

/**
 * Base class for view animations played through an animator set.
 */
public abstract class BaseAnimator
{
    private u9fb9 animatorSet;
    /**
     * The default is 1000 ms, the same as the AnimatorHelper default.
     */
    private long duration = 1000;

    public BaseAnimator()
    {
        animatorSet = new u9fb9();
    }
    public u9fb9 getAnimatorSet()
    {
        return animatorSet;
    }

    /**
     * Resets the view before each animation so values left by a previous run do not carry over.
     * The last two values are half the measured size, e.g. 100 and 40 for a 200×80 view. Before
     * measurement both are 0.
     */
    public void setupInitialState(View target)
    {
        com.u9fb9.u9fb9.u9fbb_2.龻(target, 1);
        com.u9fb9.u9fb9.u9fbb_2.龵(target, 1);
        com.u9fb9.u9fb9.u9fbb_2.龴(target, 1);
        com.u9fb9.u9fb9.u9fbb_2.龳(target, 0);
        com.u9fb9.u9fb9.u9fbb_2.龲(target, 0);
        com.u9fb9.u9fb9.u9fbb_2.龸(target, 0);
        com.u9fb9.u9fb9.u9fbb_2.龶(target, 0);
        com.u9fb9.u9fb9.u9fbb_2.龷(target, 0);
        com.u9fb9.u9fb9.u9fbb_2.龺(target,target.getMeasuredWidth()/2.0F);
        com.u9fb9.u9fb9.u9fbb_2.龹(target,target.getMeasuredHeight()/2.0F);
    }

    protected abstract void applyAnimation(View target);

    public BaseAnimator setAnimatorDuration(long startDelay)
    {
        getAnimatorSet().龺(startDelay);
        return this;
    }

    public BaseAnimator animate(View target)
    {
        // The state is reset before applyAnimation builds the animations on the target.
        setupInitialState(target);
        applyAnimation(target);

        return this;
    }

    public void start()
    {
        // Duration reaches the set only here, so setDuration must be called before start.
        animatorSet.龹(duration);
        animatorSet.龻();
    }

    public BaseAnimator setDuration(long duration)
    {
        this.duration = duration;
        return this;
    }

    public BaseAnimator setInterpolator(Interpolator interpolator)
    {
        animatorSet.龻(interpolator);
        return this;
    }

    public BaseAnimator addListener(u9fbb_3 listener)
    {
        animatorSet.龻(listener);
        return this;
    }
    public void playAnimation(){
        start();
    }

}
