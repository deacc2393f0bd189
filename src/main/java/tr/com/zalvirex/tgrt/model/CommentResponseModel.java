/*
 * Holds the Comment objects from a comments response, in a list that starts empty rather than
 * null.
 */
package tr.com.zalvirex.tgrt.model;

import java.util.ArrayList;

public class CommentResponseModel {

    private ArrayList<Comment> commentList = new ArrayList<>();

    public ArrayList<Comment> getCommentList() {
        return commentList;
    }
}
