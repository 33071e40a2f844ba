/*
 * Runs Welford's online update to keep a count, a running mean and agg, the sum of squared
 * deviations from the mean, without storing past fields. Four subclasses from the forX factories
 * turn this state into population or sample variance or standard deviation. Each subclass uses
 * isComputable to decide when its result exists. State round-trips as a three-slot {count, mean,
 * agg} record.
 */
package nstream.adapter.aggr.online.functions;

import nstream.adapter.aggr.online.OnlineAggr;
import nstream.adapter.aggr.online.OnlineAggrException;

import swim.structure.Item;
import swim.structure.Num;
import swim.structure.Record;
import swim.structure.Text;
import swim.structure.Value;

public abstract class Welford<M> extends OnlineAggr<M, Double, Double> {
    protected int count;
    protected double mean;
    /**
     * Not divided by any count yet; each subclass picks its divisor in evaluate.
     */
    protected double agg;

    protected Welford(Builder<M, Double, Double> builder) {
        super(builder);
    }

    @Override public void reset() {
        this.count = 0;
        this.mean = 0;
        this.agg = 0;
    }

    @Override public Value moldState() {
        // An empty state keeps all three keys but no values, so castState's size and key checks
        // still pass and its distinctness test triggers a reset.
        if (this.count == 0) return Record.create(3).slot(COUNT).slot(MEAN).slot(AGG); // { count: undefined, mean: undefined, agg: undefined }
        else return Record.create(3)
                .slot(COUNT, this.count).slot(MEAN, this.mean).slot(AGG, this.agg); // { count: 3, mean: 1.23, agg: 4.56 }
    }

    @Override public void castState(Value v) throws OnlineAggrException {
        AggrsUtil.validateStateSize(v.length(), 3);

        Item zero = v.getItem(0);
        AggrsUtil.validateSlot(zero, COUNT);
        Item one = v.getItem(1);
        AggrsUtil.validateSlot(one, MEAN);
        Item two = v.getItem(2);
        AggrsUtil.validateSlot(two, AGG);
        if (!zero.toValue().isDistinct() || zero.toValue().intValue(0) == 0) { this.reset(); return; } // expected state with count=0 is { count: undefined, mean: undefined, agg: undefined }
        // Reached only for a distinct, nonzero count, so mean and agg are read only when they were
        // actually written.
        this.count = AggrsUtil.extractInt(zero, COUNT.stringValue());
        this.mean = AggrsUtil.extractDouble(one, MEAN.stringValue());
        this.agg = AggrsUtil.extractDouble(two, AGG.stringValue());
    }

    @Override protected void reduce(Double field) {
        // Incremented first because the mean update divides by the new count.
        this.count++;

        double delta = field - this.mean;
        this.mean += delta / this.count;
        // Uses the updated mean in the second factor. Fields 2 then 4: first gives count 1, mean
        // 2, agg 0; second gives delta 2, mean 3, agg 2*(4-3)=2, so variance 2/2=1 and sample
        // variance 2/1=2.
        this.agg += delta * (field - this.mean);
    }

    /**
     * Each subclass states the minimum count its formula needs: more than 0 for the population
     * forms, more than 1 for the sample forms, whose divisor is count minus one.
     */
    protected abstract boolean isComputable();

    @Override public Value resultToValue() {
        // Testing isComputable first keeps the null that evaluate returns for too few fields out
        // of Num.from.
        return !this.isComputable() ? Value.extant() : Num.from(this.evaluate());
    }

    public static <M> Welford<M> forVariance(Builder<M, Double, Double> builder) {
        return new Variance<>(builder);
    }

    public static <M> Welford<M> forSampleVariance(Builder<M, Double, Double> builder) {
        return new SampleVariance<>(builder);
    }

    public static <M> Welford<M> forStdev(Builder<M, Double, Double> builder) {
        return new Stdev<>(builder);
    }

    public static <M> Welford<M> forSampleStdev(Builder<M, Double, Double> builder) {
        return new SampleStdev<>(builder);
    }

    private static final Text COUNT = Text.from("count");
    private static final Text MEAN = Text.from("mean");
    private static final Text AGG = Text.from("agg");
}
