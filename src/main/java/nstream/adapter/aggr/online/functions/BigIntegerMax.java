/*
 * Tracks the largest BigInteger field: the first field after reset becomes max, and later fields
 * replace it through BigInteger.max.
 */
package nstream.adapter.aggr.online.functions;

import java.math.BigInteger;

import nstream.adapter.aggr.online.OnlineAggr;

class BigIntegerMax<M> extends Max<M, BigInteger> {
    protected BigIntegerMax(OnlineAggr.Builder<M, BigInteger, BigInteger> builder) {
        super(builder);
    }

    @Override protected void reduce(BigInteger field) {
        if (this.max == null) this.max = field;
        else this.max = this.max.max(field);
    }
}
