/*
 * Tracks both bounds of Long fields. A null min marks emptiness, so the first field seeds both
 * bounds, and later fields widen them with Long.min and Long.max.
 */
package nstream.adapter.aggr.online.functions;

import nstream.adapter.aggr.online.OnlineAggr;

import swim.structure.Value;

class LongRange<M> extends Range<M, Long> {
    protected LongRange(OnlineAggr.Builder<M, Long, Value> builder) {
        super(builder);
    }

    @Override protected void reduce(Long field) {
        if (this.min == null) {
            this.min = field;
            this.max = field;
        } else {
            this.min = Long.min(this.min, field);
            this.max = Long.max(this.max, field);
        }
    }
}
