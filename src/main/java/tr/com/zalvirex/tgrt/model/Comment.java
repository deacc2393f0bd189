package tr.com.zalvirex.tgrt.model;

/**
 * One reader comment of an item, filled by Gson from the comments list.
 */
public class Comment {

    /**
     * Getter-only fields; each stays null when the comment lacks it.
     */
    private String username;
    private String message;
    private String date;

    public String getUsername() {
        return username;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }
}
