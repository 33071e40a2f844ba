package nstream.adapter.aggr.online.functions;

import nstream.adapter.aggr.online.OnlineAggr;

/**
 * Population standard deviation, the square root of agg over count. It is computable from one
 * field onward, where it is 0.
 */
class Stdev<M> extends Welford<M> {
    protected Stdev(OnlineAggr.Builder<M, Double, Double> builder) {
        super(builder);
    }

    @Override protected boolean isComputable() {
        return this.count > 0;
    }

    @Override public Double evaluate() {
        return !this.isComputable() ? null : Math.sqrt(this.agg / this.count);
    }
}
