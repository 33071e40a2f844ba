// Stand-in for swim.structure, written from this library's callers.
package swim.structure;

/**
 * A member of a record: a value, or a field with a key.
 */
public abstract class Item {

  public abstract Value key();

  public abstract Value toValue();

  /**
   * The first item of a record; any other item is its own head.
   */
  public Item head() {
    return this;
  }

}
