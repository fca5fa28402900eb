/*
 * Forwards each accepted value, together with a fixed key and target map, to one of two static
 * BindingConfigImpl helpers chosen by the mode set at construction.
 */
package unnamed;

import java.util.Map;
import java.util.function.Consumer;

import org.apache.xmlbeans.impl.config.BindingConfigImpl;

public final class BindingValueConsumer implements Consumer {
    public final int mode;
	public final Map target;
    public final String key;
    
    public BindingValueConsumer(int mode, String key, Map target) {
        this.mode = mode;
        this.target = target;
        this.key = key;
    }

    public void accept(final Object value) {
        // Mode 0 selects b; every other mode value, negatives included, falls through to a.
        switch ( this.mode ) {
            case 0: {
                BindingConfigImpl.b(target,this.key,value);
                break;
            }
            default: {
                BindingConfigImpl.a(target,this.key,value);
                break;
            }
        }
    }

}
