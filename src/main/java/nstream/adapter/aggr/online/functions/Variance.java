package nstream.adapter.aggr.online.functions;

import nstream.adapter.aggr.online.OnlineAggr;

/**
 * Population variance, agg over count. A single field gives 0, and an empty state gives null from
 * evaluate and extant from resultToValue.
 */
class Variance<M> extends Welford<M> {
    protected Variance(OnlineAggr.Builder<M, Double, Double> builder) {
        super(builder);
    }

    @Override protected boolean isComputable() {
        return this.count > 0;
    }

    @Override public Double evaluate() {
        return !this.isComputable() ? null : this.agg / this.count;
    }
}
