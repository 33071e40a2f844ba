// Stand-in for swim.structure, written from this library's callers.
package swim.structure;

/**
 * A keyed item whose value can be changed in place.
 */
public abstract class Field extends Item {

  final Value key;

  Value value;

  Field(Value key, Value value) {
    this.key = key;
    this.value = value;
  }

  @Override
  public Value key() {
    return key;
  }

  @Override
  public Value toValue() {
    return value;
  }

  public void setValue(Value value) {
    this.value = value;
  }

}
