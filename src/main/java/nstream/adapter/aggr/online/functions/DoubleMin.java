/*
 * Tracks the smallest Double field. The first field after reset seeds min, and later fields keep
 * Double.min of the two.
 */
package nstream.adapter.aggr.online.functions;

import nstream.adapter.aggr.online.OnlineAggr;

class DoubleMin<M> extends Min<M, Double> {
    protected DoubleMin(OnlineAggr.Builder<M, Double, Double> builder) {
        super(builder);
    }

    @Override protected void reduce(Double field) {
        if (this.min == null) this.min = field;
        else this.min = Double.min(this.min, field);
    }
}
