package catalog;

import java.util.List;

/** A group of an expandable catalog list: its header row and the rows shown when it is expanded. */
public interface CatalogGroupItem {
    CatalogGroupListItem getParent();

    List<? extends CatalogListItem> getChildren();
}
