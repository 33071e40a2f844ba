package nstream.adapter.aggr.online.functions;

import nstream.adapter.aggr.online.OnlineAggr;

/**
 * Computes the arithmetic mean of a field of data values, eagerly.
 */
class LongAvg<M> extends Avg<M, Long> {
    protected LongAvg(OnlineAggr.Builder<M, Long, Long> builder) {
        super(builder);
    }

    @Override protected void reduce(Long field) {
        this.total = this.count++ == 0 ? field
                : this.total + field;
    }

    /**
     * Long division truncates toward zero: a total of 7 over 2 fields gives 3, and -7 gives -3.
     */
    @Override public Long evaluate() {
        return this.count == 0 ? null
            : this.total / this.count;
    }
}
