/*
 * Keeps a running count and total of numeric fields and reports total divided by count as the
 * mean. Concrete Double, Long and BigInteger subclasses, built through the forX factories, supply
 * reduce and evaluate. State round-trips as a two-slot record {count, total}, and castState
 * requires that exact order.
 */
package nstream.adapter.aggr.online.functions;

import java.math.BigInteger;

import nstream.adapter.aggr.online.OnlineAggr;
import nstream.adapter.aggr.online.OnlineAggrException;

import swim.structure.Item;
import swim.structure.Num;
import swim.structure.Record;
import swim.structure.Text;
import swim.structure.Value;

/**
 * Computes the arithmetic mean of a field of data values, eagerly.
 */
public abstract class Avg<M, N extends Number> extends OnlineAggr<M, N, N> {
    protected int count;
    /**
     * Null whenever count is 0; each subclass's reduce seeds it from the first field instead of
     * adding to null.
     */
    protected N total;

    protected Avg(Builder<M, N, N> builder) {
        super(builder);
    }

    @Override public void reset() {
        this.count = 0;
        this.total = null;
    }

    @Override public Value moldState() {
        // An empty aggregate writes extant for total, so Num.from never receives the null total.
        return Record.create(2).slot(COUNT, this.count)
                .slot(TOTAL, this.count == 0 ? Value.extant() : Num.from(this.total));
    }

    @Override public void castState(Value v) throws OnlineAggrException {
        AggrsUtil.validateStateSize(v.length(), 2);

        Item zero = v.getItem(0), one = v.getItem(1);
        AggrsUtil.validateSlot(zero, COUNT);
        AggrsUtil.validateSlot(one, TOTAL);

        this.count = AggrsUtil.extractInt(zero, COUNT.stringValue());
        if (this.count == 0) { this.reset(); return; }  // a zero count carries no total
        this.total = AggrsUtil.extractN(one, TOTAL.stringValue());
    }

    @Override public Value resultToValue() {
        // Checking count first keeps evaluate's null result for an empty aggregate out of
        // Num.from, giving extant instead.
        return this.count == 0 ? Value.extant() : Num.from(this.evaluate());
    }

    public static <M> Avg<M, Double> forDouble(Builder<M, Double, Double> builder) {
        return new DoubleAvg<>(builder);
    }

    public static <M> Avg<M, Long> forLong(Builder<M, Long, Long> builder) {
        return new LongAvg<>(builder);
    }

    public static <M> Avg<M, BigInteger> forBigInteger(Builder<M, BigInteger, BigInteger> builder) {
        return new BigIntegerAvg<>(builder);
    }

    private static final Text COUNT = Text.from("count");
    private static final Text TOTAL = Text.from("total");
}
