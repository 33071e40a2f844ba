/*
 * Tracks the largest Long field. The first field after reset seeds max, and later fields keep
 * Long.max of the two.
 */
package nstream.adapter.aggr.online.functions;

import nstream.adapter.aggr.online.OnlineAggr;

class LongMax<M> extends Max<M, Long> {
    protected LongMax(OnlineAggr.Builder<M, Long, Long> builder) {
        super(builder);
    }

    @Override protected void reduce(Long field) {
        if (this.max == null) this.max = field;
        else this.max = Long.max(this.max, field);
    }
}
