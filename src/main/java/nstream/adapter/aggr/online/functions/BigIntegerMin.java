/*
 * Tracks the smallest BigInteger field: the first field after reset becomes min, and later fields
 * replace it through BigInteger.min.
 */
package nstream.adapter.aggr.online.functions;

import java.math.BigInteger;

import nstream.adapter.aggr.online.OnlineAggr;

class BigIntegerMin<M> extends Min<M, BigInteger> {
    protected BigIntegerMin(OnlineAggr.Builder<M, BigInteger, BigInteger> builder) {
        super(builder);
    }

    @Override protected void reduce(BigInteger field) {
        if (this.min == null) this.min = field;
        else this.min = this.min.min(field);
    }
}
