// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv.IndexableEntity), which no Maven
// registry serves.
package me.yokeyword.indexablerv;

/**
 * An item of an IndexableAdapter: it names the text whose first letter files it under an index.
 */
public interface IndexableEntity {
    String getFieldIndexBy();
}
