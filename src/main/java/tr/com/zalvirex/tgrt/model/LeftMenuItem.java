/*
 * Holds one side-menu category: its id, name and feed type, with setters, plus a list of
 * subcategories. The list is created empty along with the object, and the getter hands out that
 * same list, so callers add entries to it in place rather than replacing it.
 */
package tr.com.zalvirex.tgrt.model;

import java.util.ArrayList;

/**
 * A side-menu category; LeftMenuRequest fills its subcategory list from "subCategories".
 */
public class LeftMenuItem {

    private String id;
    private String name;
    private String feedType;
    private ArrayList<LeftMenuItemSubcategories> leftMenuItemSubcategoriesArrayList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFeedType() {
        return feedType;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public ArrayList<LeftMenuItemSubcategories> getLeftMenuItemSubcategoriesArrayList() {
        return leftMenuItemSubcategoriesArrayList;
    }
}
