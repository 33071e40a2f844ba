package nstream.adapter.aggr.online;

import java.util.function.Function;

import swim.structure.Value;

/**
 *
 * Abstract base class representing an optionally-stateful aggregation
 * function that ingests sequenced data and produces a stream of output objects.
 * Aggregation is defined by {@link #reduce(Object)} and results extracted
 * with {@link #evaluate()} methods to be implemented by subclasses.
 *
 * @param <M> msg type
 * @param <I> input type
 * @param <O> output type
 */
public abstract class OnlineAggr<M, I, O> {

  // Fields --------------------------------------------------------------------------------------

  /**
   * Instance field from which Inputs will be extracted by {@link #receive(Object)} and fed through
   *  to the implementation-specific {@link #reduce(Object)} functionality.
   */
  protected final Function<M, I> target;

  /**
   * Textual name or alias of this aggregation operation. A computer must be able to assume that any
   * {@code OnlineAggr} has been initialized with one of these, as an argument to
   * {@link Builder#as(String)} to uniquely identify said aggregation.
   */
  protected final String alias;

  // Constructors --------------------------------------------------------------------------------

  /**
   * For use in fluent API via {@link AggrBuilderImpl}. Ensure any mandatory parts are sane.
   * @param builder representing the settings of all properties of this object
   */
  protected OnlineAggr(Builder<M, I, O> builder) {
    // A target is mandatory. Alias and onlyIf may be null here; OnlineComputer.addAggr rejects a
    // null alias.
    if (builder.target() == null) {
      throw new IllegalArgumentException("Can't construct Aggr against target-lacking builder");
    }

    // With onlyIf set, a failed prerequisite yields null, which the default shouldIgnoreInput
    // skips, so reduce never sees that message. The lambda captures the builder's current onlyIf
    // and target, so later changes to the builder don't reach this aggregation. A null Boolean from
    // the prerequisite throws on unboxing, and receive wraps that in OnlineAggrException.
    final Function<M, Boolean> onlyIf = builder.onlyIf();
    final Function<M, I> target = builder.target();
    this.target = (onlyIf == null)
        ? target
        // wrap the input function to become null when prerequisite {@code Builder#onlyIf} fails
        : event -> onlyIf.apply(event) ? target.apply(event) : null;

    this.alias = builder.as();  // may or may not be null
  }

  // Abstract ------------------------------------------------------------------------------------

  /**
   * Reset any accumulated state such that this instance once again equates to a recently created
   * one.
   */
  public abstract void reset();

  /**
   * This may be called at any time and returns a {@link Value} representing all internal state of
   * the aggregation. Later calls to {@link #castState(Value)} must fully restore implementation
   * state to that provided by this method.
   *
   * @return a {@link Value} representing any/all internal state of the aggregation.
   */
  public abstract Value moldState();

  /**
   * Restores the state of the aggregation to the point at which {@link #moldState()} was called as
   * provided by the {@code state} object argument.
   * @param state {@link Value} object from an earlier call to {@link #moldState()}
   * @throws OnlineAggrException by implementation if the content of {@code state} is invalid
   */
  public abstract void castState(Value state) throws OnlineAggrException;


  // Final concrete ----------------------------------------------------------

  /**
   * Access the associated alias of this aggregation, which should be a unique identifier within
   * the {@code OnlineComputer} containing it.
   * @return a representative identifier for this aggregation.
   */
  public final String alias() {
    return alias;
  }

  /**
   * @param input used in evaluation
   * @return action to take. {@code true} indicates that this instance should ignore the input, and
   * {@code false} for normal processing. Default implementation ignores only {@code null} input
   */
  protected boolean shouldIgnoreInput(I input) {
    // Overrides may ignore more inputs but should keep ignoring null, because onlyIf and
    // targetField signal a skipped message with null.
    return input == null;
  }

  /**
   * This is the "update state" method for the aggregation task. The notion of "state" and the initial
   * accumulator type must be implemented by sub-classes, along with a method to extract a result
   * value for the current accumulated state.
   * @param input used in this round of evaluation
   */
  protected abstract void reduce(I input);

  /**
   * Returns true only when the input reached reduce; OnlineComputer uses that to decide whether to
   * refresh this aggregation's result slot. Any exception from target or the prerequisite becomes
   * an OnlineAggrException, while runtime exceptions from reduce propagate unwrapped.
   */
  public boolean receive(M msg) throws OnlineAggrException {
    // update instance state by running inputs against function defined in concrete subclass
    I field;
    try {
      field = target.apply(msg);
    } catch (Exception e) {
      throw new OnlineAggrException("Failed to extract field from msg", e);
    }
    if (shouldIgnoreInput(field)) {
      return false;
    }
    reduce(field);
    return true;
  }

  /**
   *
   * @return {@link Value} resulting from aggregation so far.
   */
  public abstract Value resultToValue();

  /**
   * @return an accumulated result, the type of which is parameterized.
   */
  public abstract O evaluate();



  // Static Factory ------------------------------------------------------------------------------

  /**
   * Top-level API entry point, producing a builder for configuring an {@code Aggr} definition.
   * @return {@link Builder} object for this abstract class
   */
  public static <M, I, O> Builder<M, I, O> builder() {
    // Each call returns a new, independent builder with every property null.
    return new AggrBuilderImpl<>();
  }

  /**
   * Factory method suitable for configuring an {@code OnlineAggr} definition that targets an input
   * field from {@link Value} type.
   * @return {@link StructuredBuilder} object
   */
  public static <I, O> StructuredBuilder<I, O> structuredBuilder() {
    // A builder over Value messages that also offers targetField for selecting a single key.
    return new StructuredAggrBuilderImpl<>();
  }

  // Nested classes ------------------------------------------------------------------------------

  /**
   * An {@code Aggr} builder represents a stage in a sequential chain of methods defining the
   * various attributes of an aggregation. Each method returns a mutated builder that can be further
   * specialized.
   *
   * @param <M> msg type
   * @param <I> input type
   * @param <O> output type
   */
  public interface Builder<M, I, O> {

    /**
     * @return the alias/name/identifier associated with the object produced
     */
    String as();

    /**
     * Declare the alias/name/identifier to be associated with this aggregation. It's up to the
     * user to ensure that they are unique within the context of any {@link OnlineComputer}
     * containing this aggregation.
     * @param alias name or identifier for this aggregation
     * @return this {@code Builder} for further modification
     */
    Builder<M, I, O> as(String alias);

    /**
     * Sets the functional transform from event message-space to input-item-space
     *
     * @param target function that retrieves the item to be aggregated, or
     * {@code null} indicating unusable {@code M} object instance
     * @return this {@link Builder} for further modification
     */
    Builder<M, I, O> target(Function<M, I> target);

    /**
     * @return the function that retrieves the item to be aggregated
     */
    Function<M, I> target();

    /**
     * Sets the prerequisite for recording a step
     */
    Builder<M, I, O> onlyIf(Function<M, Boolean> condition);

    /**
     * Null means no prerequisite, so every message goes straight to the target.
     */
    Function<M, Boolean> onlyIf();

  }

  public interface StructuredBuilder<I, O> extends Builder<Value, I, O> {

    /**
     * Sets the target to read key from the message. Non-distinct values become null so the message
     * is ignored, and structureToInput receives only that field's value.
     */
    Builder<Value, I, O> targetField(String key, Function<Value, I> structureToInput);
  }
  
}
