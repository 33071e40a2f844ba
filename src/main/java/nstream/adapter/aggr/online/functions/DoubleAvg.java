/*
 * Averages Double fields in floating point, so fields 1 and 2 give 1.5. The first field seeds
 * total because total starts as null.
 */
package nstream.adapter.aggr.online.functions;

import nstream.adapter.aggr.online.OnlineAggr;

class DoubleAvg<M> extends Avg<M, Double> {
    protected DoubleAvg(OnlineAggr.Builder<M, Double, Double> builder) {
        super(builder);
    }

    @Override protected void reduce(Double field) {
        this.total = this.count++ == 0 ? field
                : this.total + field;
    }

    @Override public Double evaluate() {
        return this.count == 0 ? null
            : this.total / this.count;
    }
}
