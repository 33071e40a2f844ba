package nstream.adapter.aggr.online;

import swim.structure.Field;
import swim.structure.Record;
import swim.structure.Slot;
import swim.structure.Value;

/**
 * An orchestrator of {@link OnlineAggr} instances that maintains a {@link Record} of result
 * entries, one per aggregation task. The alias of each {@code OnlineAggr} serves as the key in
 * the result, while the accumulated value for that aggregation serves as the corresponding
 * result value.
 *
 * @param <M> the input msg type they all consume
 */
public class OnlineComputer<M> {

  protected OnlineAggr<M, ?, ?>[] aggrs;

  /**
   * The {@link Value} representation of the latest results, one slot per aggregation keyed by its
   * alias. {@link #evaluate()} returns a copy of this record.
   */
  protected Record kpi;

  /**
   * Number of aggrs added so far. receive requires it to equal aggrs.length.
   */
  private int idx;

  /**
   * Constructs with the parameter at hand.
   * @param capacity number of aggregation steps
   */
  public OnlineComputer(int capacity) {
    // Capacity is fixed here. kpi starts empty and gains one slot per addAggr, so slot i always
    // pairs with aggrs[i].
    this.aggrs = new OnlineAggr[capacity];
    this.kpi = Record.create(capacity);
  }

  /**
   * Incorporates an additional {@link OnlineAggr} into the {@link #aggrs} declaration of
   * this object. If the declared capacity is already used up then an
   * {@link IllegalStateException} is thrown.
   * 
   * @param aggr to add
   */
  public void addAggr(OnlineAggr<M, ?, ?> aggr) {
    if (idx >= aggrs.length) {
      throw new IllegalStateException("OnlineComputer capacity exceeded");
    }
    if (aggr.alias() == null) {
      throw new IllegalArgumentException("aggr must have a defined alias()");
    }
    aggrs[idx++] = aggr;
    // Slot keyed by alias, with no result yet; it is filled on the first accepted input.
    this.kpi.add(Slot.of(aggr.alias()));
  }

  /**
   * A failing aggregation is printed and skipped so the others still see the message, and its slot
   * keeps the previous result.
   */
  public void receive(M v) {
    if (idx != aggrs.length) {
      throw new IllegalStateException("Can't receive before declaring all Aggrs");
    }
    for (int i = 0; i < aggrs.length; i++) {
      OnlineAggr<M, ?, ?> aggr = aggrs[i];
      try {
        if (aggr.receive(v)) {
          ((Field) kpi.getItem(i)).setValue(aggr.resultToValue());
        }
      } catch (Exception e) {
        new Exception("OnlineKpiComputer exception at index " + i, e).printStackTrace();
      }
    }
  }

  /**
   * State entries are positional in aggr order and carry no alias keys, so castState must be fed
   * in the same order.
   */
  public Record moldState() {
    Record state = Record.create(aggrs.length);
    for (OnlineAggr<M, ?, ?> aggr : aggrs) {
      state.add(aggr.moldState());
    }
    return state;
  }

  /**
   * Restores a state written by {@link #moldState()}: entry i goes to aggrs[i], and slot i shows
   * that aggr's restored result.
   */
  public void castState(Value state) throws OnlineAggrException {
    for (int i = 0; i < aggrs.length; i++) {
      aggrs[i].castState(state.getItem(i).toValue());
      ((Field) kpi.getItem(i)).setValue(aggrs[i].resultToValue());
    }
  }

  /**
   * Clears each slot back to extant alongside its aggr, keeping the slot keys and order.
   */
  public void reset() {
    for (int i = 0; i < aggrs.length; i++) {
      aggrs[i].reset();
      ((Field) kpi.getItem(i)).setValue(Value.extant());
    }
  }

  public Value evaluate() {
    return cloneKpi();
  }

  /**
   * Builds a new Record of new Slots, so callers adding or removing slots don't alter kpi.
   */
  private Value cloneKpi() {
    Record result = Record.create(kpi.length());
    for (int i = 0; i < kpi.length(); i++) {
      result.add(Slot.of(kpi.getItem(i).key(), kpi.getItem(i).toValue()));
    }
    return result;
  }

}
