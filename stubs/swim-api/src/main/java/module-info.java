/**
 * Stand-in for the swim.api module, written from this library's callers, with a minimal host
 * side (AgentHost) that starts an agent and reaches its lanes.
 */
module swim.api {
  requires transitive swim.structure;
  exports swim.api;
  exports swim.api.agent;
  exports swim.api.lane;
}
