// Stand-in for the not-served support-dynamic-animation library: the spring (rest position, stiffness, damping).
package android.support.animation;

public final class SpringForce {
    float mFinalPosition;
    float mStiffness;
    float mDampingRatio;

    public SpringForce(float finalPosition) {
        mFinalPosition = finalPosition;
    }

    public SpringForce setStiffness(float stiffness) {
        mStiffness = stiffness;
        return this;
    }

    public SpringForce setDampingRatio(float dampingRatio) {
        mDampingRatio = dampingRatio;
        return this;
    }
}
