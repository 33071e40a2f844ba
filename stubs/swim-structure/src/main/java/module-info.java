/**
 * Stand-in for the swim.structure module, written from this library's callers.
 */
module swim.structure {
  exports swim.structure;
}
