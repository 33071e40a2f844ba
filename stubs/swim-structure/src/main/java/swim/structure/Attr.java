// Stand-in for swim.structure, written from this library's callers.
package swim.structure;

public final class Attr extends Field {

  private Attr(Text key, Value value) {
    super(key, value);
  }

  public static Attr of(String key, Value value) {
    return new Attr(Text.from(key), value);
  }

  @Override
  public Text key() {
    return (Text) key;
  }

  public Value value() {
    return value;
  }

  @Override
  public String toString() {
    return "@" + key + "(" + value + ")";
  }

}
