/*
 * Fades the target view in from transparent to opaque and out again, using the duration held by
 * the base class.
 */
package unnamed;

import android.view.View;

public class FadeAnimator extends AnimatorBase {

    public FadeAnimator(View target, int animationDuration) {
        super(target, animationDuration);
    }

    @Override
    public void setInitialState() {
            // Call this before startAnimation, or alpha may already be 1 and the fade-in shows no
            // change.
            target.setAlpha(0f);
        }

    @Override
    public void startAnimation() {
            target.animate()
                    .alpha(1f)
                    .setDuration(animationDuration)
                    .withLayer()
                    .start();
    }

    @Override
    public void endAnimation() {
        // Once ended is set, later calls start no second fade-out.
        if(ended){
            return;
        }
        runAnimator(target.animate()
                .alpha(0f)
                .setDuration(animationDuration)
                .withLayer()
        ).start();
    }
}
