/*
 * Agent that builds its aggregations at start from the statsComputerDef property. It feeds each
 * addEvent command through them and publishes a snapshot of all results to summaryStats.
 */
package nstream.adapter.aggr.online;

import swim.api.SwimLane;
import swim.api.agent.AbstractAgent;
import swim.api.lane.CommandLane;
import swim.api.lane.ValueLane;
import swim.structure.Value;

/**
 * An agent that computes summary statistics.
 */
public class SummaryStatsPatch extends AbstractAgent {

  private OnlineComputer<Value> computer;

  @SwimLane("summaryStats")
  protected ValueLane<Value> summaryStats = this.<Value>valueLane()
      .didSet((n, o) -> trace("(SummaryStatsPatch) " + nodeUri() + ".summaryStats#didSet(): newValue=" + n + ", oldValue=" + o));


  @SwimLane("addEvent")
  protected CommandLane<Value> addEvent = this.<Value>commandLane().onCommand(v -> {
    trace("(SummaryStatsPatch) " + nodeUri() + ".addEvent#onCommand(): value=" + v);
    // evaluate builds a new record, so the value stored in the lane isn't altered by later events.
    summaryStats.set(computeUpdatedStats(v));
  });

  protected OnlineComputer<Value> loadComputer() {
    Value onlineComputerDefinition = getProp("statsComputerDef");
    // A non-distinct property value ends in IllegalArgumentException instead of producing an empty
    // computer.
    if (onlineComputerDefinition.isDistinct()) {
      return OnlineComputerDsl.interpret(onlineComputerDefinition);
    }
    throw new IllegalArgumentException("No 'statsComputerDef' property defined");
  }

  protected Value computeUpdatedStats(Value event) {
    computer.receive(event);
    return computer.evaluate();
  }

  @Override
  public void didStart() {
    info("(SummaryStatsPatch) " + nodeUri() + ": didStart");
    // computeUpdatedStats uses this field directly, so it must be set before addEvent delivers
    // commands.
    computer = loadComputer();
  }

  protected OnlineComputerBuilder<Value> statsComputerBuilder() {
    return new OnlineComputerBuilder<>();
  }
}
