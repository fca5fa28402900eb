/*
 * Map entry whose behaviour depends on a kind chosen at construction. In kind 0 the value field
 * holds another entry, and reads and writes are delegated to it. In kind 1 the value field holds a
 * key-value store, which is looked up by key on each read and written on each setValue. Kind 2 is
 * a plain pair that follows the Map.Entry rules for equality and hashing, and its setValue throws.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

public final class SwitchableMapEntry implements Map.Entry {
    public final int kind;
    public Object key;
  public Object value;

    /**
     * Creates an entry of kind 1, whose value is looked up by key in the given store.
     */
    public SwitchableMapEntry(KeyValueStore value, Object key) {
        super();
        this.kind = 1;
        this.value = value;
        this.key = key;
    }

  public SwitchableMapEntry(int kind, Object key, Object value) {
    this.kind = kind;
    this.key = key;
    this.value = value;
  }

  @Override
  public boolean equals(Object other) {
    switch (this.kind) {
      case 2:
        Map.Entry entry;
        return other == this || other instanceof Map.Entry && Objects.equals(this.key, (entry = (Map.Entry)other).getKey()) && Objects.equals(this.value, entry.getValue());
      default:
        // Kinds other than 2 fall back to identity equality, and hashCode does the same.
        return super.equals(other);
    }
  }

  @Override
  public final Object getKey() {
    switch (this.kind) {
      case 0:
      case 1:
        return this.key;
      default:
        return this.key;
    }
  }

  @Override
  public final Object getValue() {
        switch (this.kind) {
            case 0:
                return ((Map.Entry)this.value).getValue();
            case 1:
                return ((KeyValueStore) this.value).get(this.key);
            default:
                return this.value;
        }
  }

  @Override
  public int hashCode() {
    switch (this.kind) {
      case 2:
        return (this.key == null ? 0 : this.key.hashCode()) ^ (this.value == null ? 0 : this.value.hashCode());
      default:
        return super.hashCode();
    }
  }

  @Override
  public final Object setValue(Object newValue) {
    switch (this.kind) {
      case 0:
        // A null value is rejected before the wrapped entry sees it, because getClass() on null
        // throws NullPointerException.
        newValue.getClass();
        return ((Map.Entry)this.value).setValue(newValue);
      case 1:
        KeyValueStore store = (KeyValueStore)this.value;
        // The write goes straight to the store, and whatever put returns is given back as the
        // previous value.
        return store.put(this.key, newValue);
      default:
        throw new UnsupportedOperationException("setValue() is not supported");
    }
  }

  @Override
  public String toString() {
    switch (this.kind) {
      case 2:
        return this.key + "=" + this.value;
      default:
        return super.toString();
    }
  }
}
