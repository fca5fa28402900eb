/*
 * Configuration reader type declaring a shared option for a background Executor.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface ThreadConfig extends ConfigReader {
   ConfigOption BACKGROUND_EXECUTOR_OPTION = new ConfigOption("camerax.core.thread.backgroundExecutor", Executor.class, null);
}
