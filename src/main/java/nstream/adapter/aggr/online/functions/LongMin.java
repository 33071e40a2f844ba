/*
 * Tracks the smallest Long field. The first field after reset seeds min, and later fields keep
 * Long.min of the two.
 */
package nstream.adapter.aggr.online.functions;

import nstream.adapter.aggr.online.OnlineAggr;

class LongMin<M> extends Min<M, Long> {
    protected LongMin(OnlineAggr.Builder<M, Long, Long> builder) {
        super(builder);
    }

    @Override protected void reduce(Long field) {
        if (this.min == null) this.min = field;
        else this.min = Long.min(this.min, field);
    }
}
