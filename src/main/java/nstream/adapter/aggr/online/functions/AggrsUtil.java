/*
 * Static checks and number extraction shared by the aggregates' castState methods, which rebuild
 * state from a swim Value record. Callers check the record size, then each slot's key, then read
 * its number. Each helper turns a wrong shape or a non-numeric value into an OnlineAggrException
 * naming the offending key or value.
 */
package nstream.adapter.aggr.online.functions;

import nstream.adapter.aggr.online.OnlineAggrException;

import swim.structure.Item;
import swim.structure.Slot;
import swim.structure.Text;

final class AggrsUtil {
    private AggrsUtil() { }

    /**
     * Passes only when item is a Slot whose key equals desiredKey; a bare value or a wrong key
     * throws, reporting the key found.
     */
    static void validateSlot(Item item, Text desiredKey) throws OnlineAggrException {
        if (item instanceof Slot && item.key().equals(desiredKey)) return;
        throw new OnlineAggrException("Incorrect state key: " + item.key());
    }

    static void validateStateSize(int size, int expected) throws OnlineAggrException {
        if (size != expected) throw new OnlineAggrException("Incorrect state size: " + size);

    }

    static int extractInt(Item item, String key) throws OnlineAggrException {
        try {
            // A value that cannot become an int is expected to raise
            // UnsupportedOperationException, which is rethrown with the slot name for context.
            return item.toValue().intValue();
        } catch (UnsupportedOperationException e) {
            throw new OnlineAggrException("Non-integer " + key + ": " + item.toValue(), e);
        }
    }

    static double extractDouble(Item item, String key) throws OnlineAggrException {
        try {
            return item.toValue().doubleValue();
        } catch (UnsupportedOperationException e) {
            throw new OnlineAggrException("Non-double " + key + ": " + item.toValue(), e);
        }
    }

    @SuppressWarnings("unchecked")
    static <N> N extractN(Item item, String key) throws OnlineAggrException {
        try {
            return (N) item.toValue().numberValue();
        } catch (UnsupportedOperationException e) {
            throw new OnlineAggrException("Non-numeric " + key + ": " + item.toValue(), e);
        }
    }
}
