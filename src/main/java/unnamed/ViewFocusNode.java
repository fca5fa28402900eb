/*
 * Lets focus land on this node only while it is attached and its host view holds something
 * focusable.
 */
package unnamed;

public final class ViewFocusNode extends BaseModifierNode implements FocusPropertiesNode {
    @Override
    public final void applyFocusProperties(FocusPropertySet properties) {
        properties.setCanFocus(getNode().isAttached() && NoStackElements.hostView(this).hasFocusable());
    }
}
