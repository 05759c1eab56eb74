/*
 * Fades a view in or out over 300 ms with an AlphaAnimation and switches its visibility at the
 * matching end of the fade. fadeIn makes the view VISIBLE when the animation starts, and fadeOut
 * sets it GONE once the animation ends. Each call first clears an alpha animation already on the
 * view.
 */
package se.tv4.tv4play.ui.common.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AnimationUtils {

    public static void fadeIn(final View view) {
        // Only an AlphaAnimation is cleared here; an animation of another type stays attached
        // until startAnimation is called below.
        if (view.getAnimation() instanceof AlphaAnimation) {
            view.clearAnimation();
        }

        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(300);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Visibility is set when the fade starts rather than before it, so the view
                // appears together with the first transparent frame.
                view.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {}
        });
        view.startAnimation(anim);
    }

    public static void fadeOut(final View view) {
        if (view.getAnimation() instanceof AlphaAnimation) {
            view.clearAnimation();
        }

        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(300);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationRepeat(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                // The view stays visible for the whole fade and leaves the layout only at the end;
                // a fade that is cleared early never reaches this line.
                view.setVisibility(View.GONE);
            }
        });
        view.startAnimation(anim);
    }

}
