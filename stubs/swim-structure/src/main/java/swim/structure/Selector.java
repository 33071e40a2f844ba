// Stand-in for swim.structure, written from this library's callers.
package swim.structure;

/**
 * Selects one field of the value it is evaluated against, by key. The host would parse it from
 * its configuration; tests and the example build it.
 */
public final class Selector extends Value {

  private final String key;

  private Selector(String key) {
    this.key = key;
  }

  public static Selector field(String key) {
    return new Selector(key);
  }

  @Override
  public Value evaluate(Value scope) {
    return scope.get(key);
  }

  @Override
  public String toString() {
    return "$" + key;
  }

}
