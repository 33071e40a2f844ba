// Stand-in for swim.structure, written from this library's callers.
package swim.structure;

public final class Text extends Value {

  private final String value;

  private Text(String value) {
    this.value = value;
  }

  public static Text from(String value) {
    return new Text(value);
  }

  @Override
  public String stringValue() {
    return value;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof Text && ((Text) other).value.equals(value);
  }

  @Override
  public int hashCode() {
    return value.hashCode();
  }

  @Override
  public String toString() {
    return value;
  }

}
