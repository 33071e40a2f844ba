/*
 * Sample standard deviation from the shared Welford state, the square root of agg over count minus
 * one. It needs at least two fields, since a lone field would divide by zero.
 */
package nstream.adapter.aggr.online.functions;

import nstream.adapter.aggr.online.OnlineAggr;

class SampleStdev<M> extends Welford<M> {
    protected SampleStdev(OnlineAggr.Builder<M, Double, Double> builder) {
        super(builder);
    }

    @Override protected boolean isComputable() {
        return this.count > 1;
    }

    @Override public Double evaluate() {
        return !this.isComputable() ? null : Math.sqrt(this.agg / (this.count - 1));
    }
}
