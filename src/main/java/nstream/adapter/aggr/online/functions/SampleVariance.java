package nstream.adapter.aggr.online.functions;

import nstream.adapter.aggr.online.OnlineAggr;

/**
 * Sample variance from the shared Welford state, agg over count minus one. With fewer than two
 * fields, evaluate gives null and resultToValue gives extant.
 */
class SampleVariance<M> extends Welford<M> {
    protected SampleVariance(OnlineAggr.Builder<M, Double, Double> builder) {
        super(builder);
    }

    @Override protected boolean isComputable() {
        return this.count > 1;
    }

    @Override public Double evaluate() {
        return !this.isComputable() ? null : this.agg / (this.count - 1);
    }
}
