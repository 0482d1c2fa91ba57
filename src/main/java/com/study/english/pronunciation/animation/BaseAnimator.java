/*
 * Base for animations that put child animators into one AnimatorSet per instance. animate resets
 * the view's transform and lets the subclass fill the set, and playAnimation applies the stored
 * duration and starts the set. Setters return this so calls can be chained.
 */
package com.study.english.pronunciation.animation;

import android.view.View;
import android.view.animation.Interpolator;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.Animator.AnimatorListener;

/**
 * Base class for view animations played through an animator set.
 */
public abstract class BaseAnimator
{
    private AnimatorSet animatorSet;
    private long duration = 1000;

    public BaseAnimator()
    {
        animatorSet = new AnimatorSet();
    }
    public AnimatorSet getAnimatorSet()
    {
        return animatorSet;
    }

    /**
     * Restores neutral alpha, scale, translation and rotation, then centres the pivot from the
     * measured size; an unmeasured view has size 0, so its pivot falls at 0,0.
     */
    public void setupInitialState(View target)
    {
        com.nineoldandroids.view.ViewHelper.setAlpha(target, 1);
        com.nineoldandroids.view.ViewHelper.setScaleX(target, 1);
        com.nineoldandroids.view.ViewHelper.setScaleY(target, 1);
        com.nineoldandroids.view.ViewHelper.setTranslationX(target, 0);
        com.nineoldandroids.view.ViewHelper.setTranslationY(target, 0);
        com.nineoldandroids.view.ViewHelper.setRotation(target, 0);
        com.nineoldandroids.view.ViewHelper.setRotationY(target, 0);
        com.nineoldandroids.view.ViewHelper.setRotationX(target, 0);
        com.nineoldandroids.view.ViewHelper.setPivotX(target,target.getMeasuredWidth()/2.0F);
        com.nineoldandroids.view.ViewHelper.setPivotY(target,target.getMeasuredHeight()/2.0F);
    }

    protected abstract void applyAnimation(View target);

    /**
     * Sets the AnimatorSet's start delay in milliseconds, not its duration.
     */
    public BaseAnimator setAnimatorDuration(long startDelay)
    {
        getAnimatorSet().setStartDelay(startDelay);
        return this;
    }

    public BaseAnimator animate(View target)
    {
        setupInitialState(target);
        applyAnimation(target);

        return this;
    }

    /**
     * Duration is pushed to the set only here, so setDuration takes effect only if it is called
     * before this.
     */
    public void start()
    {
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    public BaseAnimator setDuration(long duration)
    {
        this.duration = duration;
        return this;
    }

    public BaseAnimator setInterpolator(Interpolator interpolator)
    {
        animatorSet.setInterpolator(interpolator);
        return this;
    }

    public BaseAnimator addListener(AnimatorListener listener)
    {
        animatorSet.addListener(listener);
        return this;
    }
    public void playAnimation(){
        start();
    }

}
