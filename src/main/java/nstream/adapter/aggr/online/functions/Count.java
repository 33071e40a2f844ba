/*
 * Counts how many fields are reduced, ignoring their values, so it accepts any field type N. The
 * count is the whole state: moldState writes it as a one-slot record, castState reads it back, and
 * reset sets it to zero. Unlike the numeric aggregates, an empty count still has a result, Num 0
 * rather than extant.
 */
package nstream.adapter.aggr.online.functions;

import nstream.adapter.aggr.online.OnlineAggr;
import nstream.adapter.aggr.online.OnlineAggrException;

import swim.structure.Item;
import swim.structure.Num;
import swim.structure.Record;
import swim.structure.Text;
import swim.structure.Value;

public class Count<M, N> extends OnlineAggr<M, N, Integer> {
    protected int count;

    protected Count(Builder<M, N, Integer> builder) {
        super(builder);
    }

    @Override public void reset() {
        this.count = 0;
    }

    @Override public Value moldState() {
        return Record.create(1).slot(COUNT, this.count);
    }

    /**
     * Accepts only a one-slot record keyed count, the shape moldState writes.
     */
    @Override public void castState(Value v) throws OnlineAggrException {
        AggrsUtil.validateStateSize(v.length(), 1);

        Item zero = v.getItem(0);
        AggrsUtil.validateSlot(zero, COUNT);
        this.count = AggrsUtil.extractInt(zero, COUNT.stringValue());
    }

    @Override protected void reduce(N field) {
        // Only the call matters; the field's value, null included, has no effect on the count.
        this.count++;
    }

    @Override public Value resultToValue() {
        // No empty-case guard is needed here, because evaluate always returns a non-null int.
        return Num.from(this.evaluate());
    }

    @Override public Integer evaluate() {
        return this.count;
    }

    public static <M, N> Count<M, N> newCount(Builder<M, N, Integer> builder) {
        return new Count<>(builder);
    }

    private static final Text COUNT = Text.from("count");
}
