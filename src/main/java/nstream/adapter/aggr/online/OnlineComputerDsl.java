/*
 * Turns a structured definition into an OnlineComputer over Value messages. Each item of the
 * definition becomes one aggregation, and the capacity equals the item count, so every slot is
 * filled before use. The head attribute of an item gives the alias as its key. The first entry of
 * that attribute's value gives the function name as its key and, as its value, an expression
 * evaluated against each message and read as a double.
 */
package nstream.adapter.aggr.online;

import swim.structure.Attr;
import swim.structure.Item;
import swim.structure.Value;

public final class OnlineComputerDsl {

  private OnlineComputerDsl() {

  }

  public static OnlineComputer<Value> interpret(Value computerDef) {
    OnlineComputer<Value> computer = new OnlineComputer<>(computerDef.length());
    for (Item aggrDef : computerDef) {
      computer.addAggr(createAggr(aggrDef));
    }
    return computer;
  }

  /**
   * @param aggrDef {@link Item} directly representing the aggr definition
   * @return a stateful aggregation task
   */
  public static OnlineAggr<Value, ?, ?> createAggr(Item aggrDef) {
    // Any failure while reading the shape, such as a head that isn't an Attr or an unknown
    // function name, is rethrown as IllegalArgumentException carrying the whole definition.
    try {
      Attr aggrAttr = (Attr) aggrDef.head();
      String alias = aggrAttr.key().stringValue();
      String aggrFunctionName = aggrAttr.value().head().key().stringValue();
      Value inputFieldSelectorDef = aggrAttr.value().head().toValue();

      return createAggr(aggrFunctionName, alias, inputFieldSelectorDef);

    } catch (Exception e) {
      throw new IllegalArgumentException("Bad summary stats computer definition: " + aggrDef, e);
    }
  }

  private static OnlineAggr<Value, Double, ?> createAggr(String aggrFunctionName, String alias,
      Value inputFieldSelectorDef) {
    switch (aggrFunctionName) {
      case "min":
        return Aggrs.min(createAggrBuilder(alias, inputFieldSelectorDef));
      case "max":
        return Aggrs.max(createAggrBuilder(alias, inputFieldSelectorDef));
      case "range":
        return Aggrs.range(createAggrBuilder(alias, inputFieldSelectorDef));
      case "avg":
        return Aggrs.avg(createAggrBuilder(alias, inputFieldSelectorDef));
      case "count":
        return Aggrs.count(createAggrBuilder(alias, inputFieldSelectorDef));
      case "variance":
        return Aggrs.variance(createAggrBuilder(alias, inputFieldSelectorDef));
      case "sampleVariance":
        return Aggrs.sampleVariance(createAggrBuilder(alias, inputFieldSelectorDef));
      case "stdev":
        return Aggrs.stdev(createAggrBuilder(alias, inputFieldSelectorDef));
      case "sampleStdev":
        return Aggrs.sampleStdev(createAggrBuilder(alias, inputFieldSelectorDef));

      default:
        throw new IllegalArgumentException("Unsupported statistics function: " + aggrFunctionName);
    }
  }

  private static <O> OnlineAggr.Builder<Value, Double, O> createAggrBuilder(String alias,
      Value inputFieldSelectorDef) {
    // No prerequisite is set, and doubleValue yields a boxed primitive that is never null, so the
    // default null check never skips a message whose expression evaluates without throwing.
    return OnlineAggr.<Double, O>structuredBuilder()
        .target(v -> inputFieldSelectorDef.evaluate(v).doubleValue())
        .as(alias);
  }

}
