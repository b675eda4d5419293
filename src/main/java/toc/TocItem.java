package toc;

/**
 * An entry of a table of contents that a TocViewHolder can be bound to.
 */
public interface TocItem {
}
