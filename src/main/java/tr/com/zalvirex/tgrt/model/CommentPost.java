package tr.com.zalvirex.tgrt.model;

/**
 * A comment to send, with the sender's address.
 */
public class CommentPost {

    /**
     * Both are final, so a post is built whole and never changed.
     */
    private final String message;
    private final String ip;

    public CommentPost(String message, String ip) {
        this.message = message;
        this.ip = ip;
    }

    public String getMessage() {
        return message;
    }

    public String getIp() {
        return ip;
    }
}
