/*
 * Holds a side-menu subcategory's id, name and feed type, read-only through getters; nothing here
 * assigns the fields.
 */
package tr.com.zalvirex.tgrt.model;

/**
 * A subcategory under a side-menu category.
 */
public class LeftMenuItemSubcategories {

    private String id;
    private String name;
    private String feedType;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFeedType() {
        return feedType;
    }
}
