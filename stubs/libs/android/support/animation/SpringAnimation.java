// Stand-in for the not-served support-dynamic-animation library: a spring animation of a view property; the app builds one but never starts it.
package android.support.animation;

import android.view.View;

public final class SpringAnimation extends DynamicAnimation<SpringAnimation> {
    private final View mView;
    private final ViewProperty mProperty;
    private SpringForce mSpring;

    public SpringAnimation(View view, ViewProperty property) {
        mView = view;
        mProperty = property;
    }

    public SpringAnimation setSpring(SpringForce force) {
        mSpring = force;
        return this;
    }
}
