/*
 * Matches tree nodes by kind: 0 accepts nodes with no children, including a ParentNode with an
 * empty child list; 1 accepts only nodes with no parent; any other kind accepts nothing. toString
 * labels these "empty", "root" and "target".
 */
package unnamed;

public final class TreeNodeMatcher implements NodeMatcher {
    public final int kind;

    public TreeNodeMatcher(int kind) {
        this.kind = kind;
    }

    @Override // unnamed.NodeMatcher
    public final boolean matches(TreeNode node) {
        int i = this.kind;
        if (i == 0) {
            return !(node instanceof ParentNode) || ((ParentNode) node).getChildren().size() == 0;
        } else if (i != 1) {
            return false;
        } else {
            return node.parent == null;
        }
    }

    @Override
    public final String toString() {
        int i = this.kind;
        if (i == 0) {
            return "empty";
        }
        if (i != 1) {
            return "target";
        }
        return "root";
    }
}
