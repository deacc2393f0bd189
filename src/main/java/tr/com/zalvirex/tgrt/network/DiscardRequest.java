package tr.com.zalvirex.tgrt.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

/**
 * jsonobject gibi islenemeyen ama error almiyan durumlar icin discard request
 */
public final class DiscardRequest extends Request<Object> {

  /**
   * dönüt paketi
   */
  private final Listener<Object> listener;

  /**
   * GET requesti
   *
   * @param url          endpoint
   * @param listener     cevap listener
   * @param errorListener hata listener
   */
  public DiscardRequest(
      String url,
      Listener<Object> listener,
      ErrorListener errorListener) {
    // The url is used as given, with no base prefix.
    super(Method.GET, url, errorListener);
    this.listener = listener;
  }

  @Override
  protected final void deliverResponse(Object response) {
    // The listener gets a placeholder, never response data.
    listener.onResponse(response);
  }

  @Override
  protected final Response<Object> parseNetworkResponse(NetworkResponse response) {
    // The body is never read. Any response that reaches parsing becomes a success.
    Object model = new Object();
    return Response.success(model, getCacheEntry());
  }
}
