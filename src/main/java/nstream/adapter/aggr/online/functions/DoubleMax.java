/*
 * Tracks the largest Double field. The first field after reset seeds max, and later fields keep
 * Double.max of the two.
 */
package nstream.adapter.aggr.online.functions;

import nstream.adapter.aggr.online.OnlineAggr;

class DoubleMax<M> extends Max<M, Double> {
    protected DoubleMax(OnlineAggr.Builder<M, Double, Double> builder) {
        super(builder);
    }

    @Override protected void reduce(Double field) {
        if (this.max == null) this.max = field;
        else this.max = Double.max(this.max, field);
    }
}
