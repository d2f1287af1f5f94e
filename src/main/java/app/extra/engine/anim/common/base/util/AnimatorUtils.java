package app.extra.engine.anim.common.base.util;

import android.animation.Animator;

import java.util.List;

/**
 * Helpers for running animators.
 */
public final class AnimatorUtils {

    private AnimatorUtils() {
    }

    /** Cancels every animator of the list and empties it. */
    public static void cancelAll(List<Animator> animators) {
        for (Animator animator : animators) {
            animator.cancel();
        }
        animators.clear();
    }
}
