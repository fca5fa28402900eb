package ru.evtatia.sdk

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import java.time.Duration
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf

/** Reads and drives an activity's Compose content through its semantics tree. */
object ComposeSemantics {

    /** Runs the main looper through a second of frames, so recompositions and transitions settle. */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Idles first so pending recompositions run before the tree is read.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    fun nodes(activity: Activity): List<SemanticsNode> {
        idle()
        // Fails with an error if the window holds no Compose view.
        val root = findRoot(activity.window.decorView) ?: error("no Compose content")
        // Compose lays out changed content when the view draws, which Robolectric never does.
        root.measureAndLayoutForTest()
        // Walks the tree breadth first: each step collects all children of the current level, and
        // an empty level ends the walk. For a root with children a and b, where a has child c, the
        // order is root, a, b, c.
        return generateSequence(listOf(root.semanticsOwner.unmergedRootSemanticsNode)) { level ->
            level.flatMap { it.children }.ifEmpty { null }
        }.flatten().toList()
    }

    /**
     * Nodes with no Text property add nothing; a node with several text entries adds them all.
     */
    fun texts(activity: Activity): List<String> =
        nodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    fun click(activity: Activity, text: String) {
        // A clickable node matches when its own text or any descendant's text equals [text], so a
        // button whose label sits in a child node is found. If nothing matches, first throws.
        val node = nodes(activity).first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.hasText(text) }
        // Calls the click action directly, with no touch events involved.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Types [text] into the first text field. */
    fun enterText(activity: Activity, text: String) {
        // Takes the first node in breadth-first order that accepts SetText.
        val node = nodes(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    /**
     * Compares whole strings exactly, searching the node itself and then its whole subtree.
     */
    private fun SemanticsNode.hasText(text: String): Boolean =
        config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || children.any { it.hasText(text) }

    /**
     * Depth-first search of the view tree for the first view that is a Compose root.
     */
    private fun findRoot(view: View): RootForTest? = when {
        view is RootForTest -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRoot(view.getChildAt(it)) }
        else -> null
    }
}
