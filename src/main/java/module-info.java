/**
 * Exports both aggregation packages and passes its required modules on to readers.
 */
module nstream.adapter.aggr {
  requires transitive nstream.adapter.common;
  requires transitive swim.structure;
  exports nstream.adapter.aggr.online;
  exports nstream.adapter.aggr.online.functions;
}
