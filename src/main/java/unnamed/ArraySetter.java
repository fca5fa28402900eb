package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkup;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkupRange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTR;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTBdoContentRunImpl;

/**
 * Sets one element of one of several arrays of a {@link CTBdoContentRunImpl}; the array is chosen
 * by the selector given at construction.
 */
public final class ArraySetter<T> implements BiConsumer<Integer, T> {

  public ArraySetter(CTBdoContentRunImpl target, int desiredSetter) {
    this.index = desiredSetter;
    this.target = target;
  }

  @Override
  public void accept(Integer idx, T t) {
    CTBdoContentRunImpl src = target;
    int dst = idx;
    switch (index) {
      case 0 -> src.setCommentRangeEndArray(dst, (CTMarkupRange) t);
      case 1 -> src.setCustomXmlInsRangeEndArray(dst, (CTMarkup) t);
      case 2 -> src.setMoveFromRangeEndArray(dst, (CTMarkupRange) t);
      default -> src.setRArray(dst, (CTR) t);
    }
  }

  public final int index;
  public final CTBdoContentRunImpl target;
}
