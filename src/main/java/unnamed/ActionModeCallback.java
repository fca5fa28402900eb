/*
 * Declares four callbacks that receive a ModeSession: creating it and preparing it with a Menu,
 * handling a clicked MenuItem, and destroying it.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;

public interface ActionModeCallback {
    boolean onActionItemClicked(ModeSession mode, MenuItem item);

    void onDestroyActionMode(ModeSession mode);

    boolean onCreateActionMode(ModeSession mode, Menu menu);

    boolean onPrepareActionMode(ModeSession mode, Menu menu);
}
