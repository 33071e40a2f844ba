// Stand-in for swim.structure, written from this library's callers.
package swim.structure;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * An ordered list of items, fields among them looked up by key.
 */
public final class Record extends Value {

  private final List<Item> items;

  private Record(int capacity) {
    this.items = new ArrayList<>(capacity);
  }

  public static Record create(int capacity) {
    return new Record(capacity);
  }

  public void add(Item item) {
    items.add(item);
  }

  public Record item(Value value) {
    items.add(value);
    return this;
  }

  public Record slot(Value key, Value value) {
    items.add(Slot.of(key, value));
    return this;
  }

  public Record slot(Value key, int value) {
    return slot(key, Num.from(value));
  }

  public Record slot(Value key, double value) {
    return slot(key, Num.from(value));
  }

  public Record slot(Value key) {
    return slot(key, extant());
  }

  @Override
  public Item head() {
    return items.isEmpty() ? extant() : items.get(0);
  }

  @Override
  public int length() {
    return items.size();
  }

  @Override
  public Item getItem(int index) {
    return index >= 0 && index < items.size() ? items.get(index) : extant();
  }

  @Override
  public Value get(String key) {
    Text wanted = Text.from(key);
    for (Item item : items) {
      if (item instanceof Field && item.key().equals(wanted)) {
        return item.toValue();
      }
    }
    // A missing key gives extant in this stub, where swim.structure gives absent; neither is
    // distinct.
    return extant();
  }

  @Override
  public Iterator<Item> iterator() {
    return items.iterator();
  }

  @Override
  public String toString() {
    return items.stream().map(String::valueOf).collect(Collectors.joining(",", "{", "}"));
  }

}
