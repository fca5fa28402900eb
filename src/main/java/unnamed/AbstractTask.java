package unnamed;

/**
 * Base class for {@link Task2} implementations.
 */
public abstract class AbstractTask implements Task2 {

    /**
     * Executes the task.
     */
    public abstract void execute();
}
