// Stand-in for the host's part, not a server: starts an agent and reaches its lanes in process.
package swim.api.agent;

import java.lang.reflect.Field;

import swim.api.SwimLane;
import swim.api.lane.CommandLane;
import swim.api.lane.ValueLane;
import swim.structure.Value;

/**
 * Lanes are found by their @SwimLane name through reflection, so the agent's package must be open
 * to this module (or everything run on the class path).
 */
public final class AgentHost {

  private AgentHost() {
  }

  public static <A extends AbstractAgent> A start(A agent, String nodeUri, Value props) {
    agent.nodeUri = nodeUri;
    agent.props = props;
    agent.didStart();
    return agent;
  }

  @SuppressWarnings("unchecked")
  public static <V> void command(AbstractAgent agent, String laneName, V value) {
    ((CommandLane<V>) lane(agent, laneName)).command(value);
  }

  @SuppressWarnings("unchecked")
  public static <V> V get(AbstractAgent agent, String laneName) {
    return ((ValueLane<V>) lane(agent, laneName)).get();
  }

  private static Object lane(AbstractAgent agent, String laneName) {
    for (Class<?> type = agent.getClass(); type != AbstractAgent.class; type = type.getSuperclass()) {
      for (Field field : type.getDeclaredFields()) {
        SwimLane lane = field.getAnnotation(SwimLane.class);
        if (lane != null && lane.value().equals(laneName)) {
          try {
            field.setAccessible(true);
            return field.get(agent);
          } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
          }
        }
      }
    }
    throw new IllegalArgumentException("No lane named " + laneName);
  }

}
