/*
 * Controls a text context-menu toolbar for a View. showMenu wraps the request in a block and runs
 * it through a MutateBlock with the controller's PriorityMutex at Default priority. It returns the
 * suspended marker if the coroutine suspends and Unit otherwise. The constructor creates three
 * ControllerLambda instances tagged 0, 1 and 2 once per controller, and wraps the first in a
 * LazyValue.
 */
package unnamed;

import android.view.ActionMode;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class TextToolbarController implements ToolbarHost {

    public final View view;

    public final MenuActionHandler onAction;

    public final Function0 onShowMenu;

    public final PriorityMutex mutex;

    public final LazyValue hideMenuLazy;

    /**
     * Not set by the constructor, so it starts as null.
     */
    public androidx.compose.foundation.text.contextmenu.internal.a contextMenu;

    public final ControllerLambda startCallback;

    public final ControllerLambda endCallback;

    /**
     * Not set by the constructor, so it starts as null.
     */
    public ActionMode actionMode;

    public TextToolbarController(View view, MenuActionHandler onAction, Function0 function0) {
        this.view = view;
        this.onAction = onAction;
        this.onShowMenu = function0;
        this.mutex = new PriorityMutex();
        this.hideMenuLazy = new LazyValue(new ControllerLambda(this, 0));
        this.startCallback = new ControllerLambda(this, 1);
        this.endCallback = new ControllerLambda(this, 2);
    }

    @Override // unnamed.ToolbarHost
    public final Object showMenu(ToolbarRequest request, SuspendContinuation continuation) {
        androidx.compose.foundation.text.contextmenu.internal.b block =
                new androidx.compose.foundation.text.contextmenu.internal.b(this, request, null);
        MutationPriority priority = MutationPriority.Default;
        PriorityMutex mutex = this.mutex;
        Object result = ScopeRunner.runInScope(new MutateBlock(priority, mutex, block, null, 6), continuation);
        // Passes suspension on to the caller; if the block completes at once, its result is
        // discarded and Unit is returned.
        return result == CoroutineState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
    }
}
