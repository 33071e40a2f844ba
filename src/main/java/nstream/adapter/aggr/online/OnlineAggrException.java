/*
 * Checked exception for failed field extraction in receive and for invalid state passed to
 * castState.
 */
package nstream.adapter.aggr.online;

public class OnlineAggrException extends Exception {

  private static final long serialVersionUID = 1L;

  public OnlineAggrException(String message, Throwable failure) {
    super(message, failure);
  }

  public OnlineAggrException(String message) {
    super(message);
  }

}
