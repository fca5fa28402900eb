/*
 * Consumer that removes one indexed child from a RealGroupImpl; the kind given at construction
 * picks which remove method receives the Integer index.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RealGroupImpl;

public final class GroupRemover implements Consumer {
    public final int kind;
    public final RealGroupImpl group;

    @Override public void accept(Object b) {
        switch(kind) {
            case 0:
                group.removeSequence((Integer)b);
                break;
            case 1:
                group.removeAll((Integer)b);
                break;
            // Any kind other than 0 or 1 removes a choice.
            default:
                group.removeChoice((Integer)b);
                break;
        }
    }

    public GroupRemover(RealGroupImpl group, int kind) {
        this.kind = kind;
        this.group = group;
    }
}
