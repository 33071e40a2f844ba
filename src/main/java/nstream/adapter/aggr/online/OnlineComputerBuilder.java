/*
 * Collects aggregations in insertion order and builds an OnlineComputer sized to their count. The
 * computer is therefore full and can receive as soon as build returns.
 */
package nstream.adapter.aggr.online;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class OnlineComputerBuilder<M> {

  private final List<OnlineAggr<M, ?, ?>> aggrs = new ArrayList<>(10);

  public OnlineComputerBuilder<M> withAggr(OnlineAggr<M, ?, ?> aggr) {
    aggrs.add(aggr);
    return this;
  }

  public <I, O> OnlineComputerBuilder<M> withAggr(String alias,
      Function<OnlineAggr.Builder<M, I, O>, OnlineAggr<M, I, O>> aggregationFunction,
      Function<M, I> inputFromEvent, Function<M, Boolean> onlyIf) {
    aggrs.add(aggregationFunction.apply(OnlineAggr.<M, I, O>builder()
        .as(alias)
        .target(inputFromEvent)
        .onlyIf(onlyIf)));
    return this;
  }

  public <I, O> OnlineComputerBuilder<M> withAggr(String alias,
      Function<OnlineAggr.Builder<M, I, O>, OnlineAggr<M, I, O>> aggregationFunction,
      Function<M, I> inputFromEvent) {
    // A null prerequisite leaves the extractor unwrapped.
    return withAggr(alias, aggregationFunction, inputFromEvent, null);
  }

  public OnlineComputer<M> build() {
    OnlineComputer<M> computer = new OnlineComputer<>(aggrs.size());
    for (int i = 0, j = aggrs.size(); i < j; i++) {
      // addAggr rejects a null alias, so build throws IllegalArgumentException for any aggregation
      // made without one.
      computer.addAggr(aggrs.get(i));
    }
    return computer;
  }

}
