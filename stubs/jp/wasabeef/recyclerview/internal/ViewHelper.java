// Stand-in for recyclerview-animators' ViewHelper (the library version with it is not served):
// puts a row's view back to its resting state after an animation.
package jp.wasabeef.recyclerview.internal;

import android.view.View;

public final class ViewHelper {

    private ViewHelper() {
    }

    /** Undoes what a row animation changed: opacity, scale, translation and rotation. */
    public static void clear(View view) {
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        // Unlike the library, X/Y rotation and pivots stay untouched.
        view.setRotation(0f);
    }
}
