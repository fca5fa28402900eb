/*
 * One per-frame step of a value animation, chosen by kind: 0 and 1 dispatch scroll deltas, and any
 * other kind feeds a range slider state. Each branch reads the current animated value from the
 * scope's e, compares it or takes its difference against state.w (the value from the previous
 * step), then writes the new value back to state.w for the next step. Each branch calls a() on the
 * scope under its own end condition.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class AnimatedValueStep
implements qn4 {
    public final float targetValue;
    public final kr8 state;
    public final Object animation;
    public final Object spec;
    public final int kind;

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            default: {
                mg rangeSliderState = (mg)this.animation;
                kr8 velocity = (kr8)this.spec;
                qp animationScope = (qp)object;
                AnimatedState animatedState = animationScope.e;
                float target = this.targetValue;
                // Checks whether targetValue lies between state.w and the current value. If it
                // does not, the raw value and b() are passed on and the step goes on.
                if (!(((Number)animatedState.getValue()).floatValue() < target && this.state.w > target || ((Number)animatedState.getValue()).floatValue() > target && this.state.w < target)) {
                    rangeSliderState.a(((Number)animatedState.getValue()).floatValue(), ((Number)animationScope.b()).floatValue());
                    velocity.w = ((Number)animationScope.b()).floatValue();
                    this.state.w = ((Number)animatedState.getValue()).floatValue();
                    return KotlinUnit.INSTANCE;
                }
                float current = ((Number)animatedState.getValue()).floatValue();
                // Clamp to the target once the value has passed it
                if (target == 0.0f) {
                    target = 0.0f;
                } else if (target > 0.0f ? !(current > target) : !(current < target)) {
                    target = current;
                }
                rangeSliderState.a(target, ((Number)animationScope.b()).floatValue());
                float f = 0.0f;
                // A NaN from b() is stored as 0 in velocity.w.
                if (!Float.isNaN(((Number)animationScope.b()).floatValue())) {
                    f = ((Number)animationScope.b()).floatValue();
                }
                velocity.w = f;
                this.state.w = target;
                animationScope.a();
                return KotlinUnit.INSTANCE;
            }
            case 1: {
                CoroutineScope3 scrollScope = (CoroutineScope3)this.animation;
                qn4 onDelta = (qn4)this.spec;
                qp animationScope = (qp)object;
                float f = AnimationUtils2.coerceTarget(((Number)animationScope.e.getValue()).floatValue(), this.targetValue);
                float f3 = f - this.state.w;
                float f4 = 0.0f;
                try {
                    f4 = scrollScope.dispatchScroll(f3);
                }
                catch (CancellationException cancellationException) {
                    animationScope.a();
                }
                onDelta.invoke(Float.valueOf(f4));
                // Calls a() when more than 0.5 of the requested delta went unconsumed, or when the
                // coerced value differs from the raw one. For example, state.w 10, coerced 30 and
                // consumed 15 leave 5 over, which triggers it.
                if (Math.abs(f3 - f4) > 0.5f || f != ((Number)animationScope.e.getValue()).floatValue()) {
                    animationScope.a();
                }
                // state.w grows by the consumed amount, not the requested one, so the next delta
                // still includes the remainder.
                this.state.w += f4;
                return KotlinUnit.INSTANCE;
            }
            case 0: 
        }
        CoroutineScope3 scrollScope = (CoroutineScope3)this.animation;
        qn4 onDelta = (qn4)this.spec;
        qp animationScope = (qp)object;
        // While the value is below the target's magnitude, the whole change since state.w is
        // applied. For example, state.w 30 and value 50 apply 20.
        if (!(Math.abs(((Number)animationScope.e.getValue()).floatValue()) >= Math.abs(this.targetValue))) {
            AnimationUtils2.applyDelta(animationScope, scrollScope, onDelta, ((Number)animationScope.e.getValue()).floatValue() - this.state.w);
            this.state.w = ((Number)animationScope.e.getValue()).floatValue();
            return KotlinUnit.INSTANCE;
        }
        float f = AnimationUtils2.coerceTarget(((Number)animationScope.e.getValue()).floatValue(), this.targetValue);
        AnimationUtils2.applyDelta(animationScope, scrollScope, onDelta, f - this.state.w);
        animationScope.a();
        this.state.w = f;
        return KotlinUnit.INSTANCE;
    }

    public AnimatedValueStep(float f, kr8 floatRef, Object object, Object object2, int n) {
        this.kind = n;
        this.targetValue = f;
        this.state = floatRef;
        this.animation = object;
        this.spec = object2;
    }
}
