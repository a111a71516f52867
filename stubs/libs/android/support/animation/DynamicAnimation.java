// Stand-in for the not-served support-dynamic-animation library: base of physics-driven view animations.
package android.support.animation;

public abstract class DynamicAnimation<T extends DynamicAnimation<T>> {
    float mVelocity;

    /** A float property of a view that an animation drives. */
    public abstract static class ViewProperty {
    }

    @SuppressWarnings("unchecked")
    public T setStartVelocity(float startVelocity) {
        mVelocity = startVelocity;
        return (T) this;
    }
}
