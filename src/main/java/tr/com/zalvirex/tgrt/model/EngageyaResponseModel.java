/*
 * Holds the recommendation entries from the Engageya endpoint; getRecs returns the list field
 * itself, which starts empty.
 */
package tr.com.zalvirex.tgrt.model;

import java.util.ArrayList;
import java.util.List;

public class EngageyaResponseModel {

    private List<EngageyaRec> feedList = new ArrayList<>();

    public List<EngageyaRec> getRecs() {
        return feedList;
    }
}
