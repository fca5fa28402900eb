/*
 * Forwards one kind of event to a fragment, with the event type chosen by the kind fixed at
 * construction. Every branch first checks fragment.M() and does nothing when it returns false;
 * otherwise it calls one fragment method, always passing false as the flag argument.
 */
package unnamed;

import android.content.res.Configuration;

public final class FragmentVisibilityConsumer
    implements ValueConsumer {
    public FragmentVisibilityConsumer(androidx.fragment.app.p p1, int i) {
        kind = i;
        fragment = p1;
    }

    @Override
    public final void accept(Object obj) {
        switch(kind) {
        case 0:
            Configuration configuration = (Configuration)obj;
            if(fragment.M()) {
                fragment.i(false, configuration);
            }
            return;

        case 1:
            Integer level = (Integer)obj;
            // Only the value 80 is forwarded. Because M() is checked first, a null level is
            // unboxed, and throws, only when M() returns true.
            if(fragment.M() && level.intValue() == 80) {
                fragment.m(false);
            }
            return;

        case 2:
            BooleanHolder holder = (BooleanHolder)obj;
            if(fragment.M()) {
                fragment.n(holder.value, false);
            }
            return;

        default:
            ModeFlag modeFlag = (ModeFlag)obj;
            if(fragment.M()) {
                fragment.s(modeFlag.value, false);
            }
            return;
        }
    }

    public final int kind;
    public final androidx.fragment.app.p fragment;
}
