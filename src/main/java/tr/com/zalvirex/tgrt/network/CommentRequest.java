/*
 * Fetches comments by GET and parses a top-level JSON array into a CommentResponseModel, turning
 * each element into a Comment with the shared Gson instance. RequestManager.getComments builds
 * this request, tags it with the endpoint and queues it. A reply that starts with a brace, or that
 * is not a valid array, becomes a VolleyError, so the error listener runs instead of the listener.
 */
package tr.com.zalvirex.tgrt.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tr.com.zalvirex.tgrt.gson.GsonProvider;
import tr.com.zalvirex.tgrt.model.Comment;
import tr.com.zalvirex.tgrt.model.CommentResponseModel;

public final class CommentRequest extends Request<CommentResponseModel> {

  /**
   * Modellerimizi getirecek listener
   */
  private final Listener<CommentResponseModel> listener;

  /**
   * paketlerimizi gonderiyoruz.
   * @param response data
   */
  @Override
  protected final void deliverResponse(CommentResponseModel response) {
    listener.onResponse(response);
  }

  /**
   * Requestimizin config'i
   * @param url endpoint
   * @param listener modeli döndüren listener
   * @param errorListener default cevap
   */
  public CommentRequest(
      String url,
      Listener<CommentResponseModel> listener,
      ErrorListener errorListener) {
    super(Method.GET, "http://api.newsportal.example/mobile/" + url, errorListener);
    this.listener = listener;
  }

  /**
   * gelen datani parse eder
   * @param response network response
   * @return model entity
   */
  @Override
  protected final Response<CommentResponseModel> parseNetworkResponse(NetworkResponse response) {
    // Data String olusturuyoruz
    String commentString = new String(response.data);
    // Modeli olusturuyoruz
    CommentResponseModel model = new CommentResponseModel();
    // Liste icin model'deki listeyi tanimliyoruz.
    List<Comment> commentArrayList = model.getCommentList();
    try {
      // A reply that starts with "{" is an object rather than the expected array, so it is
      // reported as an error. An empty body is not caught here; it reaches the JSONArray parse,
      // which throws.
      if (commentString.startsWith("{")) {
        return Response.error(new VolleyError());
      } else {
        JSONArray commentArray = new JSONArray(commentString);
        // Elements are appended in order to the list taken from the model; for example, an array
        // of three objects yields three Comment entries.
        for (int i = 0; i < commentArray.length(); i++) {
          JSONObject object = commentArray.getJSONObject(i);
          Comment comment = GsonProvider.getGson().fromJson(object.toString(), Comment.class);
          commentArrayList.add(comment);
        }
      }
    } catch (JSONException ex) {
      // An element that is not a JSON object also ends up here, so one bad item fails the whole
      // request instead of being skipped.
      ex.printStackTrace();
      return Response.error(new VolleyError());
    }
    return Response.success(model, getCacheEntry());
  }
}
