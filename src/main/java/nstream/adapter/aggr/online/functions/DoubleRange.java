/*
 * Tracks both bounds of Double fields. A null min marks emptiness, so the first field seeds both
 * bounds, and later fields widen them with Double.min and Double.max.
 */
package nstream.adapter.aggr.online.functions;

import nstream.adapter.aggr.online.OnlineAggr;

import swim.structure.Value;

class DoubleRange<M> extends Range<M, Double> {
    protected DoubleRange(OnlineAggr.Builder<M, Double, Value> builder) {
        super(builder);
    }

    @Override protected void reduce(Double field) {
        if (this.min == null) {
            this.min = field;
            this.max = field;
        } else {
            this.min = Double.min(this.min, field);
            this.max = Double.max(this.max, field);
        }
    }
}
