// Stand-in for the not-served support-dynamic-animation library: base of physics-driven view animations.
package android.support.animation;

import android.view.View;

public abstract class DynamicAnimation<T extends DynamicAnimation<T>> {
    float mVelocity;

    /** A float property of a view that an animation drives. */
    public abstract static class ViewProperty {
        public abstract void setValue(View view, float value);

        public abstract float getValue(View view);
    }

    @SuppressWarnings("unchecked")
    public T setStartVelocity(float startVelocity) {
        mVelocity = startVelocity;
        return (T) this;
    }
}
