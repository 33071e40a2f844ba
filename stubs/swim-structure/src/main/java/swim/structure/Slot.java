// Stand-in for swim.structure, written from this library's callers.
package swim.structure;

public final class Slot extends Field {

  private Slot(Value key, Value value) {
    super(key, value);
  }

  public static Slot of(String key) {
    return new Slot(Text.from(key), Value.extant());
  }

  public static Slot of(Value key, Value value) {
    return new Slot(key, value);
  }

  @Override
  public String toString() {
    return key + ":" + value;
  }

}
