/*
 * Loads a photo gallery by GET. It expects a JSON array whose first object holds a "photos" array,
 * and fills a GalleryDetailResponseModel with one GalleryDetail per photo using the shared Gson
 * instance. Any further elements of the outer array are ignored. Structural problems become a
 * ParseError for the error listener, while a first object without photos gives an empty success.
 */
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
import tr.com.zalvirex.tgrt.model.GalleryDetail;
import tr.com.zalvirex.tgrt.model.GalleryDetailResponseModel;

public class GalleryDetailRequest extends Request<GalleryDetailResponseModel> {
  private static final String TAG = GalleryDetailRequest.class.getCanonicalName();

  /**
   * request cevaplarını gonderecegi listener
   */
  private final Listener<GalleryDetailResponseModel> listener;

  /**
   * gonderici
   * @param response parse edilmis model
   */
  @Override protected void deliverResponse(GalleryDetailResponseModel response) {
    listener.onResponse(response);
  }

  /**
   * request config
   * @param url endpoint
   * @param listener cevap listener
   * @param errorListener default err
   */
  public GalleryDetailRequest(
      String url,
      Listener<GalleryDetailResponseModel> listener,
      ErrorListener errorListener) {
    super(Method.GET, "http://api.newsportal.example/mobile/" + url, errorListener);
    this.listener = listener;
  }

  /**
   * network cevaplarını isliyoruz
   * @param response network cevabi
   * @return parsed model
   */
  @Override protected Response<GalleryDetailResponseModel> parseNetworkResponse(
      NetworkResponse response) {
    final String responseGallery = new String(response.data);
    GalleryDetailResponseModel model = new GalleryDetailResponseModel();

    List<GalleryDetail> galleryDetailArrayList = model.getGalleryDetailArrayList();

    try {
      JSONArray galleryDetailArray = new JSONArray(responseGallery);
      // Only index 0 is read; an empty outer array makes getJSONObject throw, which is reported as
      // a ParseError.
      JSONObject galleryDetailObject = galleryDetailArray.getJSONObject(0);
      // A missing or empty photos array skips the loop, so the model is delivered with an empty
      // list; for example, a first object of {"photos":[]} gives zero items.
      if (galleryDetailObject.has("photos") && galleryDetailObject.getJSONArray("photos").length() > 0) {
        // The photos array is looked up again on every pass. A photo entry that is not an object
        // throws and discards the whole result as a ParseError.
        for (int i = 0 ; i < galleryDetailObject.getJSONArray("photos").length() ; i++) {
          JSONObject galleryObject = galleryDetailObject.getJSONArray("photos").getJSONObject(i);
          GalleryDetail gallery = GsonProvider.getGson().fromJson(galleryObject.toString(), GalleryDetail.class);
          galleryDetailArrayList.add(gallery);
        }
      }
    } catch (JSONException ex) {
        // The ParseError wraps the JSONException, so the error listener can read its cause.
        return Response.error(new ParseError(ex));
    }
    return Response.success(model, getCacheEntry());
  }
}
