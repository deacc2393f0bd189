/*
 * Holds the navigation menu entries that LeftMenuRequest builds. The list starts empty and is
 * filled in place through its getter.
 */
package tr.com.zalvirex.tgrt.model;

import java.util.ArrayList;
import java.util.List;

public class LeftMenuResponseModel {

    private List<LeftMenuItem> leftMenuItems = new ArrayList<>();

    public List<LeftMenuItem> getLeftMenuItems() {
        return leftMenuItems;
    }
}
