/*
 * Tracks the smallest and largest fields together and reports them as a two-item record [min,
 * max], or extant before any field. Each subclass's reduce sets both bounds at once, so a null min
 * is taken to mean both are empty. Unlike Max and Min, evaluate already yields a Value, so
 * resultToValue just delegates to it.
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

public abstract class Range<M, N extends Number> extends OnlineAggr<M, N, Value> {
    protected N min;
    protected N max;

    protected Range(Builder<M, N, Value> builder) {
        super(builder);
    }

    @Override public void reset() {
        this.min = null;
        this.max = null;
    }

    @Override public Value moldState() {
        return Record.create(2).slot(MIN, this.min == null ? Value.extant() : Num.from(this.min))
                .slot(MAX, this.max == null ? Value.extant() : Num.from(this.max));
    }

    /**
     * Checks the size and both keys, in min-then-max order, before reading any number. Only min's
     * distinctness decides whether to reset, relying on moldState writing both bounds empty or
     * both set.
     */
    @Override public void castState(Value v) throws OnlineAggrException {
        AggrsUtil.validateStateSize(v.length(), 2);

        Item zero = v.getItem(0);
        AggrsUtil.validateSlot(zero, MIN);
        Item one = v.getItem(1);
        AggrsUtil.validateSlot(one, MAX);
        if (!zero.toValue().isDistinct()) { this.reset(); return; }  // state with min=null holds no distinct value

        this.min = AggrsUtil.extractN(zero, MIN.stringValue());
        this.max = AggrsUtil.extractN(one, MAX.stringValue());
    }

    @Override public Value evaluate() {
        // Only min is tested because reduce assigns both bounds together. For fields 5 then 2 the
        // result is the record [2, 5].
        return this.min == null ? Value.extant() : Record.create(2).item(Num.from(this.min)).item(Num.from(this.max));
    }

    @Override public Value resultToValue() {
        return this.evaluate();
    }

    public static <M> Range<M, Double> forDouble(Builder<M, Double, Value> builder) {
        return new DoubleRange<>(builder);
    }

    public static <M> Range<M, Long> forLong(Builder<M, Long, Value> builder) {
        return new LongRange<>(builder);
    }

    public static <M> Range<M, BigInteger> forBigInteger(Builder<M, BigInteger, Value> builder) {
        return new BigIntegerRange<>(builder);
    }

    private static final Text MIN = Text.from("min");
    private static final Text MAX = Text.from("max");
}
