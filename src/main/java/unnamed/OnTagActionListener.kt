/*
 * Two no-argument callbacks a view calls, one per kind of tap.
 */
package unnamed

/** Taps on a headline with a tag: on the tag itself, or anywhere else on the view. */
interface OnTagActionListener {
    fun onViewAction()

    fun onTagAction()
}
