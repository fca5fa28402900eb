/*
 * Captures the arguments of one FlowDelays.render call so that it can later run as a two-argument
 * function of a Composer and an int. Each invoke renders with the captured value, modifier, state,
 * tag and callback, then returns KotlinUnit.INSTANCE.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ComposeContent extends LambdaBase implements TwoArgFunction {
  public final Object value;
  public final Modifier modifier;
  public final RememberedState state;
  public final String tag;
  public final ValueCallback content;
  public final int changed;
  public final int defaults;

  public ComposeContent(Object value, Modifier modifier,
                 RememberedState state, String tag, ValueCallback callback, int composeFlags, int constraintsFlags) {
    super(2);
    this.value = value;
    this.modifier = modifier;
    this.state = state;
    this.tag = tag;
    this.content = callback;
    this.changed = composeFlags;
    this.defaults = constraintsFlags;
  }

  @Override
  public Object invoke(Object composer, Object n) {
    Composer composer2 = (Composer) composer;
    ((Number) n).intValue();
    // Bit 0 is always set before updateChanged, so changed 6 becomes 7.
    int c = ComposeBits.updateChanged(this.changed | 1);
    int d = this.defaults;
    FlowDelays.render(this.value, this.modifier, this.state, this.tag, this.content, composer2, c, d);
    return KotlinUnit.INSTANCE;
  }
}
