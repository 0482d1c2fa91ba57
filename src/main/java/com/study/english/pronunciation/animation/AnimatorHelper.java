/*
 * Fluent entry point for playing a BaseAnimator on a view. builderFor picks the animation type,
 * and Builder collects duration, delay, interpolator and listeners. playOn snapshots these into an
 * AnimatorHelper, whose start configures and plays the animator at once. The started animator and
 * its view come back wrapped in a Player.
 */
package com.study.english.pronunciation.animation;

import android.view.View;
import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Animator.AnimatorListener;

import java.util.ArrayList;
import java.util.List;

public class AnimatorHelper
{
    private BaseAnimator animator;
    private long duration;
    private long startDelay;
    private Interpolator interpolator;
    private List<AnimatorListener> listeners;
    private View view;

    private AnimatorHelper(Builder builder)
    {
        animator = builder.animator;
        duration = builder.duration;
        startDelay = builder.startDelay;
        interpolator = builder.interpolator;
        listeners = builder.listeners;
        view = builder.view;
    }


    /**
     * Create an AnimatorHelper object from the type of Animator and init the params
     * @param animator The animation to play
     * @return A Builder to start building the AnimatorHelper object
     */
    public static Builder builderFor(AnimationType animator)
    {
        return new Builder(animator);
    }

    public static final class Player
    {
        private BaseAnimator animator;
        private View view;

        private Player(BaseAnimator animator, View view)
        {
            this.view = view;
            this.animator = animator;
        }
    }

    /**
     * Calls animate first so the set holds its child animators before timing, listeners and
     * playback are applied. The duration is only stored here and reaches the set when
     * playAnimation runs.
     */
    private BaseAnimator start()
    {
        animator.animate(view);
        // The third call receives startDelay, which BaseAnimator applies as the set's start delay.
        animator.setDuration(duration).setInterpolator(interpolator).setAnimatorDuration(startDelay);
        if (listeners.size() > 0)
        for(AnimatorListener listener : listeners){
            animator.addListener(listener);
        }
        animator.playAnimation();
        return animator;
    }

    /**
     * Collects the animation settings and plays the animation on a view.
     */
    public static final class Builder
    {
        private BaseAnimator animator;
        /**
         * Defaults are a 1000 ms duration, no delay, no interpolator and no listeners; duration is
         * the only one with a setter here.
         */
        private long duration = 1000;
        private long startDelay = 0;
        private Interpolator interpolator;
        private List<AnimatorListener> listeners = new ArrayList<>();
        private View view;

        /**
         * Each builder gets its own new animator from the type.
         */
        private Builder(AnimationType animator)
        {
            this.animator = animator.createAnimator();
        }

        public Builder duration(long duration)
        {
            this.duration = duration;
            return this;
        }

        public Player playOn(View view)
        {
            this.view = view;
            return new Player(new AnimatorHelper(this).start(), this.view);
        }
    }
}
