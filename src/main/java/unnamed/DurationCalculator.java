/*
 * Contract for measuring a long from three animation values and for building a result value from
 * such a long; interpolate chains measure into createResult.
 */
package unnamed;

public interface DurationCalculator {
	
	boolean isSupported();
	
	long measure(AnimationValue v1, AnimationValue v2, AnimationValue v3);
	
	AnimationValue createResult(long l, AnimationValue v1, AnimationValue v2, AnimationValue v3);
	
	AnimationValue createResultInverse(long l, AnimationValue v1, AnimationValue v2, AnimationValue v3);
    
	default AnimationValue interpolate(AnimationValue v1, AnimationValue v2, AnimationValue v3) {
        return createResult(measure(v1, v2, v3), v1, v2, v3);
    }
}
