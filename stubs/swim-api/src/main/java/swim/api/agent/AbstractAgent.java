// Stand-in for swim.api, written from this library's callers.
package swim.api.agent;

import swim.api.lane.CommandLane;
import swim.api.lane.ValueLane;
import swim.structure.Value;

/**
 * An agent's side of its host: lanes, logging, its node uri and props. AgentHost sets the last
 * two and starts it.
 */
public abstract class AbstractAgent {

  String nodeUri;

  Value props = Value.extant();

  public <V> ValueLane<V> valueLane() {
    return new ValueLane<>();
  }

  public <V> CommandLane<V> commandLane() {
    return new CommandLane<>();
  }

  public void trace(Object message) {
    System.out.println("[trace] " + message);
  }

  public void info(Object message) {
    System.out.println("[info] " + message);
  }

  public String nodeUri() {
    return nodeUri;
  }

  /**
   * A prop that was not given is extant, which is not distinct.
   */
  public Value getProp(String key) {
    return props.get(key);
  }

  public void didStart() {
  }

}
