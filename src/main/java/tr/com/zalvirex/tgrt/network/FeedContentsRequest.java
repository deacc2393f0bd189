package tr.com.zalvirex.tgrt.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tr.com.zalvirex.tgrt.gson.GsonProvider;
import tr.com.zalvirex.tgrt.model.Feed;
import tr.com.zalvirex.tgrt.model.FeedContentsResponseModel;

/**
 * GET for a feed list. It expects the body to be a top-level JSON array.
 */
public final class FeedContentsRequest extends Request<FeedContentsResponseModel> {

  /**
   * network listener
   */
  private final Listener<FeedContentsResponseModel> listener;

  /**
   * cevapi iletir
   *
   * @param response data
   */
  @Override
  protected final void deliverResponse(FeedContentsResponseModel response) {
    listener.onResponse(response);
  }

  /**
   * request config
   *
   * @param url           endpoint
   * @param listener      cevap listener
   * @param errorListener volley default error
   */
  public FeedContentsRequest(
      String url,
      Listener<FeedContentsResponseModel> listener,
      ErrorListener errorListener) {
    // The url is appended to a fixed base, so callers pass only the path.
    super(Method.GET, "http://api.newsportal.example/mobile/" + url, errorListener);
    this.listener = listener;
  }

  /**
   * hazir networkresponse değil de kendime özel bir model sınıfına herseyi doldurur ve onu döndürür
   *
   * @param response ham httpget sonucu
   * @return entity model
   */
  @Override
  protected final Response<FeedContentsResponseModel> parseNetworkResponse(NetworkResponse response) {
    final String responseFeed = new String(response.data);
    FeedContentsResponseModel model = new FeedContentsResponseModel();

    List<Feed> feedArrayList = model.getFeedList();

    try {
      // A body that is not an array gives a ParseError that keeps the cause.
      JSONArray feedArray = new JSONArray(responseFeed);
      for (int i = 0 ; i < feedArray.length() ; i++) {
        JSONObject feedObject = feedArray.getJSONObject(i);
        // A Gson failure is not a JSONException, so this method does not catch it.
        Feed feed = GsonProvider.getGson().fromJson(feedObject.toString(), Feed.class);
        feedArrayList.add(feed);
      }
    } catch (JSONException ex) {
      // Any feeds parsed before the failure are dropped, and the whole response fails.
      return Response.error(new ParseError(ex));
    }
    return Response.success(model, getCacheEntry());
  }
}
