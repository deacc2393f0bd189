package tr.com.zalvirex.tgrt.event;

/**
 * A change of the article font size, as the difference from the size before.
 */
public class PageChangeEvent {

    /**
     * May be negative when the text gets smaller.
     */
    private final int sizeDifference;

    public PageChangeEvent(int sizeDifference) {
        this.sizeDifference = sizeDifference;
    }

    public int getSizeDifference() {
        return sizeDifference;
    }
}
