package tr.com.zalvirex.tgrt.model;

/**
 * The payload of a push: the item to open and its type.
 */
public class Push {

    /**
     * Getter-only; id and type stay null unless the payload fills them.
     */
    private String id;
    private String type;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
