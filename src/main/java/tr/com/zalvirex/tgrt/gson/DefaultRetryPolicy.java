package tr.com.zalvirex.tgrt.gson;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

/**
 * volley icin retry policy: tekrar deneme yapmaz
 */
final class DefaultRetryPolicy implements RetryPolicy {
  /**
   * Thirty seconds. With no retries, this is the whole time a request gets.
   */
  private static final int SOCKET_TIMEOUT_MS = 30_000;
  final RequestManager requestManager;

  /**
   * retry yapilandirmasi
   * @param requestManager policy'i kullanan request manager
   */
  DefaultRetryPolicy(RequestManager requestManager){
    this.requestManager = requestManager;
  }

  /**
   * baglanti timeouttan onceki icinde beklenebilcek sure
   * @return zaman: mili saniye
   */
  @Override
  public final int getCurrentTimeout() {
    return SOCKET_TIMEOUT_MS;
  }

  /**
   * baglantinin tekrar deneme sayısı
   * @return tekrar denenecek miktar
   */
  @Override
  public final int getCurrentRetryCount() {
    // Zero means Volley makes one attempt only.
    return 0;
  }

  /**
   * tekrar denemez: hatayi oldugu gibi iletir
   * @param error volley error
   * @throws VolleyError volley error
   */
  @Override
  public final void retry(VolleyError error) throws VolleyError {
    // Rethrowing ends the request on the first failure, and Volley passes this error to the error
    // listener.
    throw error;
  }
}
