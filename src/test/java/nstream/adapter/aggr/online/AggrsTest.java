/*
 * Checks each Aggrs factory by feeding an aggregation a few inputs and reading its result as a
 * Value. The cases are doubles for min through sampleStdev; longs and BigIntegers for min, max,
 * range and avg; empty and one-input results; and how builders are filled in. identity() gives a
 * builder aliased "a" that passes the input through unchanged. fed() pushes the inputs through
 * receive and then calls resultToValue. StateTest imports both helpers.
 */
package nstream.adapter.aggr.online;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigInteger;

import org.junit.jupiter.api.Test;

import swim.structure.Num;
import swim.structure.Record;
import swim.structure.Text;
import swim.structure.Value;

class AggrsTest {

  static <N, O> OnlineAggr.Builder<N, N, O> identity() {
    return OnlineAggr.<N, N, O>builder().as("a").target(n -> n);
  }

  @SafeVarargs
  static <N> Value fed(OnlineAggr<N, N, ?> aggr, N... inputs) throws OnlineAggrException {
    // Inputs go to receive in order; with none given, the result is that of an aggregation that
    // has received nothing, which emptyResults relies on.
    for (N input : inputs) {
      aggr.receive(input);
    }
    return aggr.resultToValue();
  }

  @Test
  void doubleAggregations() throws Exception {
    assertEquals("2.0", fed(Aggrs.min(identity()), 4.0, 2.0, 6.0).toString());
    assertEquals("6.0", fed(Aggrs.max(identity()), 4.0, 2.0, 6.0).toString());
    // The range prints as a two-item record, low then high.
    assertEquals("{2.0,6.0}", fed(Aggrs.range(identity()), 4.0, 2.0, 6.0).toString());
    assertEquals("4.0", fed(Aggrs.avg(identity()), 4.0, 2.0, 6.0).toString());
    assertEquals("3", fed(Aggrs.count(identity()), 4.0, 2.0, 6.0).toString());
    // For 2, 4 and 6 the mean is 4 and the squared deviations sum to 8, so the population variance
    // is 8/3 and the sample variance is 8/2 = 4, whose root gives sampleStdev 2.
    assertEquals(8.0 / 3, fed(Aggrs.variance(identity()), 2.0, 4.0, 6.0).doubleValue(), 1e-12);
    assertEquals(4.0, fed(Aggrs.sampleVariance(identity()), 2.0, 4.0, 6.0).doubleValue(), 1e-12);
    assertEquals(Math.sqrt(8.0 / 3), fed(Aggrs.stdev(identity()), 2.0, 4.0, 6.0).doubleValue(), 1e-12);
    assertEquals(2.0, fed(Aggrs.sampleStdev(identity()), 2.0, 4.0, 6.0).doubleValue(), 1e-12);
  }

  @Test
  void longAndBigIntegerAggregations() throws Exception {
    assertEquals("2", fed(Aggrs.minLong(identity()), 4L, 2L, 7L).toString());
    assertEquals("7", fed(Aggrs.maxLong(identity()), 4L, 2L, 7L).toString());
    assertEquals("{2,7}", fed(Aggrs.rangeLong(identity()), 4L, 2L, 7L).toString());
    // The long average of 4, 2 and 7 is 13/3, and the expected text is 4, so the long average
    // prints as a whole number.
    assertEquals("4", fed(Aggrs.avgLong(identity()), 4L, 2L, 7L).toString());
    BigInteger two = BigInteger.TWO, four = BigInteger.valueOf(4), seven = BigInteger.valueOf(7);
    assertEquals("2", fed(Aggrs.minBigInteger(identity()), four, two, seven).toString());
    assertEquals("7", fed(Aggrs.maxBigInteger(identity()), four, two, seven).toString());
    assertEquals("{2,7}", fed(Aggrs.rangeBigInteger(identity()), four, two, seven).toString());
    assertEquals("4", fed(Aggrs.avgBigInteger(identity()), four, two, seven).toString());
  }

  @Test
  void emptyResults() throws Exception {
    // With no input every result here is not distinct except count, which gives 0; sampleStdev is
    // still not distinct after a single input.
    assertFalse(fed(Aggrs.min(identity())).isDistinct());
    assertFalse(fed(Aggrs.range(identity())).isDistinct());
    assertFalse(fed(Aggrs.avg(identity())).isDistinct());
    assertFalse(fed(Aggrs.variance(identity())).isDistinct());
    assertFalse(fed(Aggrs.sampleStdev(identity()), 3.0).isDistinct());
    assertEquals("0", fed(Aggrs.count(identity())).toString());
  }

  @Test
  void builders() throws Exception {
    // alias, target and onlyIf are in OnlineComputerTest, through OnlineComputerBuilder
    OnlineAggr<Value, Double, Integer> count = Aggrs.count(OnlineAggr.<Double, Integer>structuredBuilder()
        .targetField("x", Value::doubleValue));
    // The structured builder reads field x of the record; the second record has no x, so it is not
    // counted and count stays 1.
    count.receive(Record.create(1).slot(Text.from("x"), Num.from(1.0)));
    count.receive(Record.create(1).slot(Text.from("y"), Num.from(1.0)));
    assertEquals(1, count.evaluate());

    // A builder with an alias but no target is refused when the aggregation is built from it.
    assertThrows(IllegalArgumentException.class, () -> Aggrs.min(OnlineAggr.<Double, Double, Double>builder().as("a")));

    OnlineAggr.Builder<Double, Double, Double> reused = OnlineAggr.<Double, Double, Double>builder().as("a")
        .target(d -> d).onlyIf(d -> d > 0);
    // positiveMin is built before the same builder gets a new target and onlyIf, and it keeps its
    // own: it skips -5 and does not negate, giving 2.0.
    OnlineAggr<Double, Double, Double> positiveMin = Aggrs.min(reused);
    Aggrs.max(reused.target(d -> -d).onlyIf(null));
    assertEquals("2.0", fed(positiveMin, -5.0, 2.0, 4.0).toString());
  }

}
