/*
 * Passes every outgoing OkHttp request on to the chain unchanged and returns whatever response the
 * chain produces.
 */
package tr.com.zalvirex.tgrt.gson;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * okhttp interceptor: istegi degistirmeden iletir
 */
final class RequestInterceptor implements Interceptor {

  @Override
  public Response intercept(Chain chain) throws IOException {
    return chain.proceed(chain.request());
  }
}
