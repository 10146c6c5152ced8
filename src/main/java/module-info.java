/**
 * Exports the search package; jspecify is needed only when compiling.
 */
module dev.valterio.search {
    requires static org.jspecify;
    requires org.pcollections;

    exports dev.valterio.search;
}
