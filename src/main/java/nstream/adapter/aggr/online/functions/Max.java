/*
 * Holds the largest field seen since reset, with null meaning none yet. Double, Long and
 * BigInteger subclasses supply reduce through the forX factories. State is a one-slot record
 * {max}, and evaluate returns the raw max, which is null when empty.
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

public abstract class Max<M, N extends Number> extends OnlineAggr<M, N, N> {
    protected N max;

    protected Max(Builder<M, N, N> builder) {
        super(builder);
    }

    @Override public void reset() {
        this.max = null;
    }

    @Override public Value moldState() {
        // Writing extant for a null max keeps Num.from away from null. castState's isDistinct
        // check is what reads that extant back as empty.
        return Record.create(1).slot(MAX, this.max == null ? Value.extant() : Num.from(this.max));
    }

    @Override public void castState(Value v) throws OnlineAggrException {
        AggrsUtil.validateStateSize(v.length(), 1);

        Item zero = v.getItem(0);
        AggrsUtil.validateSlot(zero, MAX);
        if (!zero.toValue().isDistinct()) { this.reset(); return; }  // state with max=null holds no distinct value

        this.max = AggrsUtil.extractN(zero, MAX.stringValue());
    }

    @Override public N evaluate() {
        return this.max;
    }

    @Override public Value resultToValue() {
        // The same null-to-extant mapping as moldState, so an empty aggregate reports extant
        // rather than failing in Num.from.
        return this.max == null ? Value.extant() : Num.from(this.max);
    }

    public static <M> Max<M, Double> forDouble(Builder<M, Double, Double> builder) {
        return new DoubleMax<>(builder);
    }

    public static <M> Max<M, Long> forLong(Builder<M, Long, Long> builder) {
        return new LongMax<>(builder);
    }

    public static <M> Max<M, BigInteger> forBigInteger(Builder<M, BigInteger, BigInteger> builder) {
        return new BigIntegerMax<>(builder);
    }

    private static final Text MAX = Text.from("max");
}
