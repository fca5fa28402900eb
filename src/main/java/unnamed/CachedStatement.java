/*
 * Holds either an (owner, table, source) triple or a per-database compiled statement, with the two
 * forms sharing three untyped fields. In the database form, acquireStatement and releaseStatement
 * lend one lazily compiled shared statement to a single caller at a time.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CachedStatement {

  // 0 for the (owner, table, source) form, 1 for the database statement form.
  public final int kind;

  /**
   * In form 0 this holds the owner, inUse holds the table and statement holds the source. In form
   * 1 they hold a SqlDatabase, an AtomicBoolean and a LazyValue.
   */
  public final Object database;

  public final Object inUse;

  public final Object statement;

  public CachedStatement(ContainerContext owner, TableInfo table, SourceElement source) {
      kind = 0;
      database = owner;
      inUse = table;
      statement = source;
  }

  public CachedStatement(SqlDatabase database) {
    {
      this.kind = 1;
      this.database = database;
      this.inUse = new AtomicBoolean(false);
      DeferredCall factory = new DeferredCall(this, 8);
      this.statement = new LazyValue(factory);
    }
  }

  public abstract TypedPair2 describe();

  public abstract String getSql();

  public CompiledStatement acquireStatement() {
    {
      ((SqlDatabase) database).assertNotMainThread();
      // Only the caller that flips the flag from false gets the shared statement. Concurrent
      // callers get a fresh compile, which releaseStatement ignores.
      if (((AtomicBoolean) inUse).compareAndSet(false, true)) {
        return (CompiledStatement) ((LazyValue) statement).getValue();
      } else {
        return ((SqlDatabase) database).compileStatement(getSql());
      }
    }
  }

  public void releaseStatement(CompiledStatement statement) {
    {
      // Identity comparison, so only the shared instance clears the busy flag.
      if (statement == (CompiledStatement) ((LazyValue) this.statement).getValue()) {
        ((AtomicBoolean) this.inUse).set(false);
      }
    }
  }

  @Override
  public String toString() {
    {
      switch (kind) {
        case 0:
          return getClass().getSimpleName() + ": " + describe();
        default:
          return super.toString();
      }
    }
  }
}
