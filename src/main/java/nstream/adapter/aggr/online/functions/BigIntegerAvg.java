/*
 * Averages BigInteger fields by summing them and dividing by count with BigInteger.divide, which
 * truncates, so fields 3 and 4 give 3 rather than 3.5.
 */
package nstream.adapter.aggr.online.functions;

import java.math.BigInteger;

import nstream.adapter.aggr.online.OnlineAggr;

class BigIntegerAvg<M> extends Avg<M, BigInteger> {
    protected BigIntegerAvg(OnlineAggr.Builder<M, BigInteger, BigInteger> builder) {
        super(builder);
    }

    @Override protected void reduce(BigInteger field) {
        this.total = this.count++ == 0 ? field : this.total.add(field);
    }

    @Override public BigInteger evaluate() {
        return this.count == 0 ? null
                : this.total.divide(BigInteger.valueOf(this.count));
    }
}
