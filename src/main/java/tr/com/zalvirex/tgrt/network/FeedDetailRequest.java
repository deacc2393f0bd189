/*
 * Loads a single feed item by GET and maps its JSON object to a FeedDetail with the shared Gson
 * instance, then parses any suggested videos separately and adds them to it. An empty body, or a
 * body that is not a valid object, becomes a VolleyError for the error listener. Problems in the
 * videos part only shorten the video list.
 */
package tr.com.zalvirex.tgrt.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tr.com.zalvirex.tgrt.gson.GsonProvider;
import tr.com.zalvirex.tgrt.model.FeedDetail;
import tr.com.zalvirex.tgrt.model.Video;

public final class FeedDetailRequest extends Request<FeedDetail> {

  /**
   * network listener
   */
  private final Listener<FeedDetail> listener;

  @Override
  protected final void deliverResponse(FeedDetail response) {
    listener.onResponse(response);
  }

  /**
   * request config
   * @param url endpoint
   * @param listener network packet
   * @param errorListener volley default network error
   */
  public FeedDetailRequest(String url, Listener<FeedDetail> listener, ErrorListener errorListener) {
    super(Method.GET, "http://api.newsportal.example/mobile/" + url, errorListener);
    this.listener = listener;
  }

  @Override
  protected final Response<FeedDetail> parseNetworkResponse(NetworkResponse response) {

    final String responseFeed = new String(response.data);

    // An empty body is rejected before any parsing and gives a plain VolleyError.
    if (responseFeed.contentEquals("")) {
      return Response.error(new VolleyError());
    } else {
      FeedDetail feedDetail;

      try {
        JSONObject object = new JSONObject(responseFeed);
        // The whole object is mapped by Gson first; suggestedVideos is then read again by hand and
        // added to the detail's video list.
        feedDetail = GsonProvider.getGson().fromJson(object.toString(), FeedDetail.class);

        if (object.has("suggestedVideos") && !object.getString("suggestedVideos").isEmpty()) {
          // Any failure inside the video loop is swallowed. The videos added before it are kept
          // and the detail is still returned as a success.
          try {
            JSONArray videoArray = object.getJSONArray("suggestedVideos");
            for (int i = 0 ; i < videoArray.length() ; i++) {
              JSONObject videoObject = videoArray.getJSONObject(i);
              Video video = GsonProvider.getGson().fromJson(videoObject.toString(), Video.class);
              feedDetail.getVideoArrayList().add(video);
            }
          } catch (Exception ignored) {
          }
        }
      } catch (JSONException e) {
        e.printStackTrace();
        // Invalid JSON in the main object fails the whole request.
        return Response.error(new VolleyError());
      }
      return Response.success(feedDetail, getCacheEntry());
    }
  }
}
