/*
 * A compose source that can be called with two arguments and also exposes its render state.
 */
package unnamed;

public interface ComposeContentProvider extends ComposeSource, TwoArgFunction
{
    LazyFunctionWrapper getRenderState();
}
