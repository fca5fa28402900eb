/*
 * Shares one static ThreadLocal, giving each thread its own slot.
 */
package unnamed;

public abstract class ThreadLocalHolder
{
    public static final ThreadLocal LOCAL;
    
    static {
        LOCAL = new ThreadLocal<>();
    }
}
