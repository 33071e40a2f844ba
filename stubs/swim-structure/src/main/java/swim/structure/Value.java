// Stand-in for swim.structure, written from this library's callers.
package swim.structure;

import java.util.Collections;
import java.util.Iterator;

/**
 * A plain value: no items, no fields, not a number unless a subclass says so.
 */
public abstract class Value extends Item implements Iterable<Item> {

  private static final Value EXTANT = new Value() {
    @Override
    public boolean isDistinct() {
      return false;
    }

    @Override
    public String toString() {
      return "extant";
    }
  };

  public static Value extant() {
    return EXTANT;
  }

  @Override
  public Value key() {
    return EXTANT;
  }

  @Override
  public Value toValue() {
    return this;
  }

  public boolean isDistinct() {
    return true;
  }

  public int length() {
    return 0;
  }

  public Item getItem(int index) {
    return EXTANT;
  }

  public Value get(String key) {
    return EXTANT;
  }

  /**
   * A plain value evaluates to itself; a selector reads the scope.
   */
  public Value evaluate(Value scope) {
    return this;
  }

  public Number numberValue() {
    throw new UnsupportedOperationException("Not a number: " + this);
  }

  public double doubleValue() {
    return numberValue().doubleValue();
  }

  public int intValue() {
    return numberValue().intValue();
  }

  public int intValue(int orElse) {
    try {
      return intValue();
    } catch (UnsupportedOperationException e) {
      return orElse;
    }
  }

  public String stringValue() {
    throw new UnsupportedOperationException("Not a text: " + this);
  }

  @Override
  public Iterator<Item> iterator() {
    return Collections.emptyIterator();
  }

}
