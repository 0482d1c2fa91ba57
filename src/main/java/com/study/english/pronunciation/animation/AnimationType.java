/*
 * Maps each constant to an animator class; createAnimator builds a new instance by reflection on
 * every call and turns any failure into an Error.
 */
package com.study.english.pronunciation.animation;

public enum AnimationType {
    Flash(FlashAnimator.class),
    ZoomIn(WobbleAnimator.class);

    private Class animatorClass;

    AnimationType(Class clazz){
        this.animatorClass = clazz;
    }

    public BaseAnimator createAnimator()
    {
        try
        {
            return (BaseAnimator) animatorClass.newInstance();
        } catch (Exception e)
        {
            throw new Error("Can not init animatorClazz instance");
        }
    }
}
