/*
 * Maps a javaparser ResolvedType to its describe() text; any other argument throws
 * ClassCastException.
 */
package unnamed;

import com.github.javaparser.resolution.types.ResolvedType;

import java.util.function.Function;

public final class TypeDescriber implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object type) {
        return ((ResolvedType) type).describe();
    }
}
