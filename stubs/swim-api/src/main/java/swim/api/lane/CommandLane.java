// Stand-in for swim.api, written from this library's callers.
package swim.api.lane;

import java.util.function.Consumer;

/**
 * Hands each command the host delivers to its onCommand callback.
 */
public class CommandLane<V> {

  private Consumer<V> onCommand = value -> { };

  public CommandLane<V> onCommand(Consumer<V> onCommand) {
    this.onCommand = onCommand;
    return this;
  }

  public void command(V value) {
    onCommand.accept(value);
  }

}
