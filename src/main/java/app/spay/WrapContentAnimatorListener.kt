/*
 * After an animation ends, sets the view's height to WRAP_CONTENT so that it follows its content
 * again. The start, cancel and repeat callbacks do nothing.
 */
package app.spay

import android.animation.Animator
import android.view.View
import android.view.ViewGroup

internal class WrapContentAnimatorListener(private val view: View) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        val layoutParams = view.layoutParams as ViewGroup.LayoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Assigning layoutParams back makes the view request a new layout with the changed height.
        view.layoutParams = layoutParams
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
