/*
 * Wraps the Feed entries of a feed response in a list that starts empty rather than null.
 */
package tr.com.zalvirex.tgrt.model;

import java.util.ArrayList;
import java.util.List;

public class FeedContentsResponseModel {

    private List<Feed> feedList = new ArrayList<>();

    public List<Feed> getFeedList() {
        return feedList;
    }
}
