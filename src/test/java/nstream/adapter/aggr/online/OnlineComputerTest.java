/*
 * Exercises an OnlineComputer built through OnlineComputerBuilder with four aggregations over
 * Doubles. It covers results keyed by alias, reset, moving state between two computers, and
 * declarations that are refused. The max aggregation's target throws on negatives. This shows that
 * a failing target skips only that aggregation for that message, while the others still take it.
 */
package nstream.adapter.aggr.online;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class OnlineComputerTest {

  static OnlineComputer<Double> computer() {
    return new OnlineComputerBuilder<Double>()
        .<Double, Double>withAggr("min", Aggrs::min, d -> d)
        .<Double, Integer>withAggr("count", Aggrs::count, d -> d)
        .<Double, Double>withAggr("evenAvg", Aggrs::avg, d -> d, d -> d % 2 == 0)
        .withAggr(Aggrs.max(OnlineAggr.<Double, Double, Double>builder().as("max").target(d -> {
          if (d < 0) {
            throw new IllegalArgumentException("negative");
          }
          return d;
        })))
        .build();
  }

  static void feed(OnlineComputer<Double> computer, double... messages) {
    for (double message : messages) {
      computer.receive(message);
    }
  }

  @Test
  void resultsByAliasAndFailuresSkipped() {
    OnlineComputer<Double> computer = computer();
    feed(computer, 4, 2, -1, 6);
    // For 4, 2, -1 and 6, min and count see all four inputs. evenAvg sees only 4, 2 and 6, giving
    // 4.0, because -1 % 2 is -1. max skips -1 after its target throws, giving 6.0.
    assertEquals("{min:-1.0,count:4,evenAvg:4.0,max:6.0}", computer.evaluate().toString());
    computer.reset();
    // After reset every result reads extant, count included.
    assertEquals("{min:extant,count:extant,evenAvg:extant,max:extant}", computer.evaluate().toString());
    feed(computer, 3);
    // 3 is odd, so evenAvg stays extant.
    assertEquals("{min:3.0,count:1,evenAvg:extant,max:3.0}", computer.evaluate().toString());
  }

  @Test
  void stateMovesToFreshComputer() throws Exception {
    OnlineComputer<Double> source = computer(), twin = computer();
    feed(source, 4, 2, 7);
    twin.castState(source.moldState());
    assertEquals(source.evaluate().toString(), twin.evaluate().toString());
    feed(source, 8);
    feed(twin, 8);
    // After 4, 2, 7 and then 8, evenAvg averages 4, 2 and 8 to 14/3.
    assertEquals("{min:2.0,count:4,evenAvg:4.666666666666667,max:8.0}", twin.evaluate().toString());
    assertEquals(source.evaluate().toString(), twin.evaluate().toString());
  }

  @Test
  void declarationsRefused() {
    OnlineAggr<Double, Double, Double> unnamed = Aggrs.min(OnlineAggr.<Double, Double, Double>builder().target(d -> d));
    // An aggregation without an alias is refused.
    assertThrows(IllegalArgumentException.class, () -> new OnlineComputer<Double>(1).addAggr(unnamed));
    // With no room left, the capacity check comes before the alias check, so IllegalStateException
    // wins.
    assertThrows(IllegalStateException.class, () -> new OnlineComputer<Double>(0).addAggr(unnamed));
    // A computer whose one aggregation was never added refuses to receive.
    assertThrows(IllegalStateException.class, () -> new OnlineComputer<Double>(1).receive(1.0));
  }

}
