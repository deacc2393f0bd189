/*
 * Fetches recommendations by GET and parses the "recs" array of the reply object into an
 * EngageyaResponseModel, with the shared Gson instance building each EngageyaRec. Unlike the
 * requests that add a base prefix, it uses the caller's url as given. Parse failures never reach
 * the error listener.
 */
package tr.com.zalvirex.tgrt.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tr.com.zalvirex.tgrt.gson.GsonProvider;
import tr.com.zalvirex.tgrt.model.EngageyaRec;
import tr.com.zalvirex.tgrt.model.EngageyaResponseModel;

/**
 * Volley extended class EngageyaRequest
 */
public final class EngageyaRequest extends Request<EngageyaResponseModel> {

  /**
   * Network
   */
  private final Listener<EngageyaResponseModel> listener;

  /**
   * Engageya datası/response'u
   * @param response EngageyaResponseModel
   */
  @Override
  protected final void deliverResponse(EngageyaResponseModel response) {
    listener.onResponse(response);
  }

  /**
   * Request
   * @param url endpoint
   * @param listener network
   * @param errorListener default
   */
  public EngageyaRequest(
      String url,
      Listener<EngageyaResponseModel> listener,
      ErrorListener errorListener) {
    // No base is prepended, so the caller's url must already be complete.
    super(Method.GET, url, errorListener);
    this.listener = listener;
  }

  /**
   * interface
   * @param response network response
   * @return EngageyaModel
   */
  @Override
  protected final Response<EngageyaResponseModel> parseNetworkResponse(
      NetworkResponse response) {

    String engageyaString = new String(response.data);
    EngageyaResponseModel model = new EngageyaResponseModel();

    List<EngageyaRec> engageyaArrayList = model.getRecs();

    // The reply must be a JSON object that has a recs array; each of its elements is deserialized
    // and appended in order.
    try {
      JSONObject object = new JSONObject(engageyaString);
      JSONArray engageyaArray = object.getJSONArray("recs");
      for (int i = 0 ; i < engageyaArray.length() ; i++) {
        JSONObject engageyaObject = engageyaArray.getJSONObject(i);
        EngageyaRec engageyaRec = GsonProvider.getGson().fromJson(engageyaObject.toString(), EngageyaRec.class);
        engageyaArrayList.add(engageyaRec);
      }
    } catch (JSONException ex) {
      // A malformed body, a missing recs key or a non-object element ends the loop. The recs
      // parsed so far stay in the list, and the response is still delivered as a success, possibly
      // with an empty list.
      ex.printStackTrace();
    }

    return Response.success(model, getCacheEntry());
  }
}
