package catalog;

/** The header row of a group in an expandable catalog list. */
public interface CatalogGroupListItem extends CatalogListItem {
}
