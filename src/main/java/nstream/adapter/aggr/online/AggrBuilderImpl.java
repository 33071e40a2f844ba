/*
 * Holds an alias, an input extractor and an optional prerequisite. Each setter returns the same
 * instance, so calls chain, and OnlineAggr's constructor reads the three values back through the
 * getters.
 */
package nstream.adapter.aggr.online;

import java.util.function.Function;

class AggrBuilderImpl<M, I, O> implements OnlineAggr.Builder<M, I, O> {

  Function<M, I> target;

  /**
   * Stays null unless onlyIf is called, and then OnlineAggr uses the extractor unwrapped.
   */
  Function<M, Boolean> prerequisite;

  String alias;

  @Override
  public String as() {
    return alias;
  }

  @Override
  public OnlineAggr.Builder<M, I, O> as(String alias) {
    this.alias = alias;
    return this;
  }

  @Override
  public Function<M, I> target() {
    return target;
  }

  @Override
  public OnlineAggr.Builder<M, I, O> target(Function<M, I> target) {
    this.target = target;
    return this;
  }

  @Override
  public Function<M, Boolean> onlyIf() {
    return prerequisite;
  }

  @Override
  public OnlineAggr.Builder<M, I, O> onlyIf(Function<M, Boolean> prerequisite) {
    this.prerequisite = prerequisite;
    return this;
  }

}
