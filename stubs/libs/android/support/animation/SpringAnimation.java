// Stand-in for the not-served support-dynamic-animation library: moves a view property to the spring's rest position.
package android.support.animation;

import android.animation.TimeAnimator;
import android.view.View;

public final class SpringAnimation extends DynamicAnimation<SpringAnimation> {
    private final View mView;
    private final ViewProperty mProperty;
    private SpringForce mSpring;
    private TimeAnimator mAnimator;

    public SpringAnimation(View view, ViewProperty property) {
        mView = view;
        mProperty = property;
    }

    public SpringAnimation setSpring(SpringForce force) {
        mSpring = force;
        return this;
    }

    /** Steps a unit-mass damped spring frame by frame until it rests at the final position. */
    public void start() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        final float[] state = {mProperty.getValue(mView), mVelocity};
        mAnimator = new TimeAnimator();
        mAnimator.setTimeListener(new TimeAnimator.TimeListener() {
            @Override
            public void onTimeUpdate(TimeAnimator animation, long totalTime, long deltaTime) {
                float k = mSpring.mStiffness;
                float c = 2f * mSpring.mDampingRatio * (float) Math.sqrt(k);
                float dt = Math.min(deltaTime, 32) / 1000f;
                float x = state[0] - mSpring.mFinalPosition;
                state[1] += (-k * x - c * state[1]) * dt;
                state[0] += state[1] * dt;
                if (Math.abs(state[0] - mSpring.mFinalPosition) < 0.5f && Math.abs(state[1]) < 1f) {
                    state[0] = mSpring.mFinalPosition;
                    animation.cancel();
                }
                mProperty.setValue(mView, state[0]);
            }
        });
        mAnimator.start();
    }
}
