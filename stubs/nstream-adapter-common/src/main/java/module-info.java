/**
 * Stand-in for the nstream.adapter.common module: here it only gives its readers swim.api.
 */
module nstream.adapter.common {
  requires transitive swim.api;
}
