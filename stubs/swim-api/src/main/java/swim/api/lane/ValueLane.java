// Stand-in for swim.api, written from this library's callers.
package swim.api.lane;

import java.util.function.BiConsumer;

/**
 * Holds one value; set calls didSet with the new and the old value.
 */
public class ValueLane<V> {

  private V value;

  private BiConsumer<V, V> didSet = (newValue, oldValue) -> { };

  public ValueLane<V> didSet(BiConsumer<V, V> didSet) {
    this.didSet = didSet;
    return this;
  }

  public V get() {
    return value;
  }

  public V set(V newValue) {
    V oldValue = value;
    value = newValue;
    didSet.accept(newValue, oldValue);
    return oldValue;
  }

}
