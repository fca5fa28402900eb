/*
 * Passes its constructor argument unchanged to ProtoBase and adds only the Marker interface.
 */
package unnamed;

import com.google.protobuf.d0;

public final class ProtoWrapper extends ProtoBase implements Marker {
    public ProtoWrapper(d0 load) {
        super(load);
    }
}
