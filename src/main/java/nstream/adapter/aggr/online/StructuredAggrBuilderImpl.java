/*
 * Adds targetField, which makes the extractor read one key from a Value message and convert it. A
 * missing or non-distinct entry yields null, so OnlineAggr skips that message.
 */
package nstream.adapter.aggr.online;

import java.util.function.Function;

import swim.structure.Value;

class StructuredAggrBuilderImpl<I, O> extends AggrBuilderImpl<Value, I, O>
    implements OnlineAggr.StructuredBuilder<I, O> {

  @Override
  public OnlineAggr.Builder<Value, I, O> targetField(String key,
      Function<Value, I> structureToInput) {
    target = v -> {
      Value untransformed = v.get(key);
      if (!untransformed.isDistinct()) {
        return null;
      }
      return structureToInput.apply(untransformed);
    };
    return this;
  }

}
