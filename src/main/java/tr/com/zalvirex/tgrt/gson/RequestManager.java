package tr.com.zalvirex.tgrt.gson;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.Volley;
import com.squareup.okhttp.OkHttpClient;

import tr.com.zalvirex.tgrt.model.CommentResponseModel;
import tr.com.zalvirex.tgrt.network.CommentRequest;

/**
 * volley icin singleton request manager
 */
public final class RequestManager {
  /**
   * One instance per process. It keeps the context from the first getInstance call.
   */
  private static RequestManager instance;
  private Context context;
  private RequestQueue requestQueue;

  /**
   * kopyalar engelle konstruktor
   *
   * @param context uygulamanın contexti
   */
  private RequestManager(Context context) {
    this.context = context;
    requestQueue = getRequestQueue();
  }

  /**
   * singleton instance
   *
   * @param context uygulamanin contexti
   * @return singleton instance
   */
  public static synchronized RequestManager getInstance(Context context) {
    // After the first call, the context argument is ignored.
    if (instance == null) {
      instance = new RequestManager(context);
    }
    return instance;
  }

  /**
   * request queue instance
   *
   * @return request queue
   */
  public final RequestQueue getRequestQueue() {
    // Built on first use with the application context. Every call goes through OkHttp with
    // RequestInterceptor attached, via OkHttpStack.
    if (requestQueue == null) {
      final OkHttpClient okHttpClient = new OkHttpClient();
      okHttpClient.interceptors()
          .add(new RequestInterceptor());
      requestQueue = Volley.newRequestQueue(context.getApplicationContext(), new OkHttpStack(okHttpClient));
      requestQueue.start();
    }
    return requestQueue;
  }

  /**
   * request add: cache kapatilir ve temizlenir
   *
   * @param request app request
   */
  public final Request addToRequestQueue(Request request) {
    // Caching is turned off and the cache is cleared on every add, so each request goes to the
    // network.
    request.setShouldCache(false);
    // This replaces any retry policy the request already had with the no-retry, 30-second one.
    request.setRetryPolicy(new DefaultRetryPolicy(this));
    getRequestQueue().getCache()
        .clear();
    // The request returned is the same one that was passed in.
    return getRequestQueue().add(request).setTag(request.getTag());
  }

  /**
   * Yorum değerlerini getirecek request
   *
   * @param endPoint    url
   * @param listener    interface listener
   * @param errListener interface error listener
   * @return yorumlar objesi
   */
  public final Request<CommentResponseModel> getComments(
      String endPoint, Listener<CommentResponseModel> listener, ErrorListener errListener) {
    // The tag is the endpoint, so all requests for one endpoint can be cancelled together with
    // cancelAll.
    return addToRequestQueue(
        new CommentRequest(endPoint, listener, errListener).setTag(endPoint));
  }
}
