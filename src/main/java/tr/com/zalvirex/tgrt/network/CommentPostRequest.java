/*
 * Sends a comment to a path under the mobile API base as a form POST and turns the reply into a
 * CommentPostResponseModel that holds only its status flag. Volley calls getParams to build the
 * body from the stored comment, then calls parseNetworkResponse with the raw reply.
 * deliverResponse then hands the model to the listener.
 */
package tr.com.zalvirex.tgrt.network;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import tr.com.zalvirex.tgrt.model.CommentPost;
import tr.com.zalvirex.tgrt.model.CommentPostResponseModel;

/**
 * Volley extended class CommentPostRequest
 */
public final class CommentPostRequest extends Request<CommentPostResponseModel> {

  /**
   * Network
   */
  private final Listener<CommentPostResponseModel> listener;

  /**
   * gonderilecek yorum
   */
  private final CommentPost comment;

  /**
   * Interface
   * @param response CommentPostResponseModel
   */
  @Override
  protected final void deliverResponse(CommentPostResponseModel response) {
    listener.onResponse(response);
  }

  /**
   * Request
   * @param url endpoint
   * @param listener network
   * @param errorListener default
   */
  public CommentPostRequest(
      String url, CommentPost comment,
      Listener<CommentPostResponseModel> listener, ErrorListener errorListener) {
    // The given url is appended to a fixed base, so callers pass only the relative path and never
    // a full address.
    super(Method.POST, "http://api.newsportal.example/mobile/" + url, errorListener);
    this.listener = listener;
    this.comment = comment;
  }

  /**
   * interface
   * @param response network response
   * @return CommentPostResponseModel
   */
  @Override
  protected final Response<CommentPostResponseModel> parseNetworkResponse(
      NetworkResponse response) {

    String responseString = new String(response.data);
    CommentPostResponseModel model = new CommentPostResponseModel();

    // A body that is not a JSON object, or that has no boolean status, is only logged, and the
    // model keeps the status it was created with. The request still counts as a success, so the
    // error listener is not called for parse problems.
    try {
      JSONObject object = new JSONObject(responseString);
      model.setStatus(object.getBoolean("status"));
    } catch (Exception ex) {
      Log.e("CommentPostRequest", ex.toString());
    }

    return Response.success(model, getCacheEntry());
  }

  @Override protected final Map<String, String> getParams() throws AuthFailureError {
    // The base getParams may return null, so a new map is made in that case; the entries put here
    // form the url-encoded POST body.
    Map<String, String> params = super.getParams();
    if (params == null) params = new HashMap<>();
    // message and ip are read from the comment given to the constructor, while username is a
    // constant literal.
    params.put("message", comment.getMessage());
    params.put("username", "testUser");
    params.put("ip", comment.getIp());
    return params;
  }
}
