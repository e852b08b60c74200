package catalog;

/** A row shown under an expanded group. */
public interface ChildItem extends CatalogListItem {
}
