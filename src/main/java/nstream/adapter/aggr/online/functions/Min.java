/*
 * Holds the smallest field seen since reset, with null meaning none yet. Double, Long and
 * BigInteger subclasses supply reduce through the forX factories. State is a one-slot record
 * {min}, and evaluate returns the raw min, which is null when empty.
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

public abstract class Min<M, N extends Number> extends OnlineAggr<M, N, N> {
    protected N min;

    protected Min(Builder<M, N, N> builder) {
        super(builder);
    }

    @Override public void reset() {
        this.min = null;
    }

    @Override public Value moldState() {
        // Writing extant for a null min keeps Num.from away from null. castState's isDistinct
        // check is what reads that extant back as empty.
        return Record.create(1).slot(MIN, this.min == null ? Value.extant() : Num.from(this.min));
    }

    @Override public void castState(Value v) throws OnlineAggrException {
        AggrsUtil.validateStateSize(v.length(), 1);

        Item zero = v.getItem(0);
        AggrsUtil.validateSlot(zero, MIN);
        if (!zero.toValue().isDistinct()) { this.reset(); return; }  // state with min=null holds no distinct value

        this.min = AggrsUtil.extractN(zero, MIN.stringValue());
    }

    @Override public N evaluate() {
        return this.min;
    }

    @Override public Value resultToValue() {
        // The same null-to-extant mapping as moldState, so an empty aggregate reports extant
        // rather than failing in Num.from.
        return this.min == null ? Value.extant() : Num.from(this.min);
    }

    public static <M> Min<M, Double> forDouble(Builder<M, Double, Double> builder) {
        return new DoubleMin<>(builder);
    }

    public static <M> Min<M, Long> forLong(Builder<M, Long, Long> builder) {
        return new LongMin<>(builder);
    }

    public static <M> Min<M, BigInteger> forBigInteger(Builder<M, BigInteger, BigInteger> builder) {
        return new BigIntegerMin<>(builder);
    }

    private static final Text MIN = Text.from("min");
}
