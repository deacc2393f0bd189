package tr.com.zalvirex.tgrt.model;

/**
 * Answer to a comment post; false until the server says otherwise.
 */
public class CommentPostResponseModel {

    /**
     * Defaults to false, so an answer without a status reads as unsent.
     */
    private boolean status;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
