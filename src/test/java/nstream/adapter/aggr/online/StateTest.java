/*
 * Checks that moldState and castState carry an aggregation's state to a fresh one of the same
 * kind, for long, BigInteger and double aggregations. movesAndRefuses compares the source and its
 * copy right after the move and again after one more input. It then moves a reset source's empty
 * state and compares again. Last, it builds three damaged copies of the last fed state, and
 * castState must refuse each with OnlineAggrException.
 */
package nstream.adapter.aggr.online;

import static nstream.adapter.aggr.online.AggrsTest.fed;
import static nstream.adapter.aggr.online.AggrsTest.identity;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigInteger;
import java.util.List;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

import swim.structure.Item;
import swim.structure.Record;
import swim.structure.Text;
import swim.structure.Value;

class StateTest {

  /**
   * Moves a fed aggregation's state into a fresh one, feeds both once more, then resets the source
   * and moves its empty state too. Last, bent copies of the state are refused.
   */
  @SafeVarargs
  static <N> void movesAndRefuses(Supplier<OnlineAggr<N, N, ?>> make, N next, N... inputs)
      throws OnlineAggrException {
    OnlineAggr<N, N, ?> source = make.get(), twin = make.get();
    fed(source, inputs);
    twin.castState(source.moldState());
    assertEquals(source.resultToValue().toString(), twin.resultToValue().toString());
    assertEquals(fed(source, next).toString(), fed(twin, next).toString());

    // The state is taken before reset so that the damaged copies below start from a fed state.
    Value state = source.moldState();
    source.reset();
    twin.castState(source.moldState());
    // A reset source must read like a newly made one.
    assertEquals(make.get().resultToValue().toString(), source.resultToValue().toString());
    assertEquals(source.resultToValue().toString(), twin.resultToValue().toString());

    // Each copy keeps the state's items but changes one thing: wrongKey renames the first key,
    // nonNumber puts text in the last value, and tooLong adds an extra slot. For a state of three
    // items, last is 2, so nonNumber's third value becomes text.
    int last = state.length() - 1;
    Record wrongKey = Record.create(last + 1), nonNumber = Record.create(last + 1), tooLong = Record.create(last + 2);
    for (int i = 0; i <= last; i++) {
      Item item = state.getItem(i);
      wrongKey.slot(i == 0 ? Text.from("nope") : item.key(), item.toValue());
      nonNumber.slot(item.key(), i == last ? Text.from("x") : item.toValue());
      tooLong.add(item);
    }
    tooLong.slot(Text.from("extra"));
    for (Value bad : List.of(wrongKey, nonNumber, tooLong)) {
      assertThrows(OnlineAggrException.class, () -> twin.castState(bad), bad.toString());
    }
  }

  @Test
  void stateMovesToFreshAggregation() throws Exception {
    // Each call gives the extra input first, then the inputs that are fed before the move.
    movesAndRefuses(() -> Aggrs.avgLong(identity()), 9L, 4L, 2L, 7L);
    movesAndRefuses(() -> Aggrs.minLong(identity()), 1L, 4L, 2L, 7L);
    movesAndRefuses(() -> Aggrs.maxBigInteger(identity()), BigInteger.TEN, BigInteger.ONE, BigInteger.TWO);
    movesAndRefuses(() -> Aggrs.range(identity()), 9.0, 4.0, 2.0, 7.0);
    movesAndRefuses(() -> Aggrs.sampleVariance(identity()), 9.0, 4.0, 2.0, 7.0);
    movesAndRefuses(() -> Aggrs.count(identity()), 9.0, 4.0, 2.0, 7.0);
  }

}
