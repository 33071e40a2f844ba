// Stand-in for swim.structure, written from this library's callers.
package swim.structure;

/**
 * Keeps the Number it is given, so a Double, Long or BigInteger stays one.
 */
public final class Num extends Value {

  private final Number value;

  private Num(Number value) {
    this.value = value;
  }

  public static Num from(Number value) {
    return new Num(value);
  }

  @Override
  public Number numberValue() {
    return value;
  }

  @Override
  public String toString() {
    return value.toString();
  }

}
