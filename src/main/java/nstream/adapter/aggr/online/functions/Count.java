package nstream.adapter.aggr.online.functions;

import nstream.adapter.aggr.online.OnlineAggr;
import nstream.adapter.aggr.online.OnlineAggrException;

import swim.structure.Num;
import swim.structure.Value;

/**
 * Counts every field passed to reduce, whatever its value. Unlike the other aggregates, the result
 * is a number even when empty: 0.
 */
public class Count<M, N> extends OnlineAggr<M, N, Integer> {
    protected int count;

    protected Count(Builder<M, N, Integer> builder) {
        super(builder);
    }

    @Override public void reset() {
        this.count = 0;
    }

    @Override public Value moldState() {
        return null;
    }

    @Override public void castState(Value v) throws OnlineAggrException {

    }

    @Override protected void reduce(N field) {
        this.count++;
    }

    @Override public Value resultToValue() {
        return Num.from(this.evaluate());
    }

    @Override public Integer evaluate() {
        return this.count;
    }

    public static <M, N> Count<M, N> newCount(Builder<M, N, Integer> builder) {
        return new Count<>(builder);
    }
}
