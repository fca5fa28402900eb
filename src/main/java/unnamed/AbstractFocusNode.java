/*
 * Tracks focus for a modifier node that is driven by pointer input. On the Main stage, the first
 * pointer change whose type passes matchesKeyCode decides the action: event type 4 sets
 * pendingUpdate and calls markFocused, and event type 5 calls clearFocus. markFocused walks the
 * descendants, and if its flag survives, refreshFocusState adopts the focusState of an ancestor
 * found by ConfigMapper, falling back to this node's own. clearFocus acts only after a mark has
 * set pendingUpdate, and both reset and detach go through it.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public abstract class AbstractFocusNode extends ModifierNode implements TraversableNode, PointerInputNode, LocalConsumerNode
{
    /**
     * Fallback state passed to setFocusState when no ancestor supplies one; a descendant's
     * refreshFocusState reads it when this node is that descendant's owner.
     */
    public FocusValueImpl focusState;
    /**
     * Only event type 4 sets this. clearFocus works only while it is true and lowers it first, so
     * a second clear does nothing.
     */
    public boolean pendingUpdate;
    public ParentKey parentKey;

    public abstract boolean matchesKeyCode(int keyCode);

    public abstract void setFocusState(FocusValue value);

    public AbstractFocusNode(FocusValueImpl focusState, ParentKey parentKey)
    {
        super();
        this.parentKey = parentKey;
        this.focusState = focusState;
    }

    @Override
    public final void onPointerEvent(PointerEventData event, Stage stage, long size)
    {
        if (stage == Stage.Main)
        {
            List changes = event.changes;
            int count = ((Collection)changes).size();

            for (int index = 0; index < count; index++)
            {
                // The break after handling allows at most one mark or clear per event, even if
                // several changes match.
                if (AbstractFocusNode.this.matchesKeyCode(((PointerChange)changes.get(index)).type))
                {
                    int eventType = event.eventType;

                    if (eventType == 4)
                    {
                        AbstractFocusNode.this.pendingUpdate = true;
                        AbstractFocusNode.this.markFocused();
                    }
                    else if (eventType == 5)
                    {
                        AbstractFocusNode.this.clearFocus();
                    }

                    break;
                }
            }
        }
    }

    @Override
    public final long getPadding()
    {
        // With a parentKey, four density-scaled pixel values (10, 40, 10, 40) are packed; without
        // one, the fixed default is returned.
        if (this.parentKey != null)
        {
            UnitConverter v1 = NodeLookup.requireLayoutNode(this).density;

            int flags = PackedInsets.flags;

            return InsetsPacker.pack(v1.roundToPx(10.0f), v1.roundToPx(40.0f), v1.roundToPx(10.0f), v1.roundToPx(40.0f));
        }
        else
        {
            return PackedInsets.DEFAULT;
        }
    }

    @Override
    public final void onReset() {
        this.clearFocus();
    }

    @Override
    public final void onDetach() {
        this.clearFocus();
    }

    public final void refreshFocusState()
    {
        StateHolder holder = new StateHolder(0);

        NodeTraversal.traverseAncestors(this, new ConfigMapper(holder, 23));

        AbstractFocusNode ownerNode = (AbstractFocusNode) holder.value;

        FocusValueImpl state = this.focusState;

        if (ownerNode != null)
        {
            FocusValueImpl ownerState = ownerNode.focusState;

            if ((ownerState != null)) {
                state = ownerState;
            }
        }

        this.setFocusState(state);
    }

    public final void markFocused()
    {
        FlagHolder v0 = new FlagHolder();
        v0.value = true;
        // The flag starts true, and refreshFocusState runs only if it is still true after
        // ChildFocusVisitor has walked the descendants.
        NodeTraversal.traverseDescendants(this, new ChildFocusVisitor(v0));

        if (v0.value)
        {
            this.refreshFocusState();
        }
    }

    public final void clearFocus()
    {
        if (this.pendingUpdate)
        {
            this.pendingUpdate = false;

            // A detached node still drops pendingUpdate, but it skips the ancestor walk and sets
            // no state.
            if (this.isAttached())
            {
                StateHolder holder = new StateHolder(0);
                NodeTraversal.traverseAncestors(this, new OwnerNodeVisitor(holder, 1));

                AbstractFocusNode ownerNode = (AbstractFocusNode)holder.value;

                // An owner ancestor recomputes its own state, which may come from a higher owner;
                // with no owner, this node's state is set to null.
                if (ownerNode != null)
                {
                    ownerNode.refreshFocusState();
                }
                else
                {
                    this.setFocusState(null);
                }
            }
        }
    }

}
