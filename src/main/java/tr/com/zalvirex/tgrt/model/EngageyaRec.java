package tr.com.zalvirex.tgrt.model;

/**
 * One recommendation: a title and the page it links to.
 */
public class EngageyaRec {

    private String title;
    /**
     * Link opened for this recommendation; both fields have no setters.
     */
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
