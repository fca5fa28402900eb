/*
 * An abstract base whose constructor builds its superclass with four null arguments.
 */
package unnamed;

public abstract class BaseIpcMessage extends com.vk.push.core.ipc.g {
    protected BaseIpcMessage() {
        super(null, null, null, null);
    }
}
