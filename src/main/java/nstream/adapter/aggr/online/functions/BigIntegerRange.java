/*
 * Tracks both bounds of BigInteger fields. A null min marks the empty state, so the first field
 * seeds both bounds, and later fields widen them with BigInteger.min and max.
 */
package nstream.adapter.aggr.online.functions;

import java.math.BigInteger;

import nstream.adapter.aggr.online.OnlineAggr;

import swim.structure.Value;

class BigIntegerRange<M> extends Range<M, BigInteger> {
    protected BigIntegerRange(OnlineAggr.Builder<M, BigInteger, Value> builder) {
        super(builder);
    }

    @Override protected void reduce(BigInteger field) {
        if (this.min == null) {
            this.min = field;
            this.max = field;
        } else {
            this.min = this.min.min(field);
            this.max = this.max.max(field);
        }
    }
}
