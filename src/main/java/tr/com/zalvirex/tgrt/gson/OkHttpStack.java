/*
 * Runs Volley requests through an OkHttp client: for each request it copies the client with that
 * request's timeouts, copies the request's and Volley's extra headers and a POST body into an
 * OkHttp request, executes it on the calling thread, and wraps the status, headers and body stream
 * as a Volley HttpResponse.
 */
package tr.com.zalvirex.tgrt.gson;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * volley icin okhttp ile calisan http stack
 */
final class OkHttpStack extends BaseHttpStack {
  private final OkHttpClient client;

  OkHttpStack(OkHttpClient client) {
    this.client = client;
  }

  @Override
  public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
      throws IOException, AuthFailureError {
    // A copy per request, so setting this request's timeouts does not change the shared client or
    // other requests.
    OkHttpClient requestClient = client.clone();
    requestClient.setConnectTimeout(request.getTimeoutMs(), TimeUnit.MILLISECONDS);
    requestClient.setReadTimeout(request.getTimeoutMs(), TimeUnit.MILLISECONDS);

    com.squareup.okhttp.Request.Builder builder = new com.squareup.okhttp.Request.Builder().url(request.getUrl());
    for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
      builder.header(header.getKey(), header.getValue());
    }
    // Applied after the request's own headers; header() replaces a value, so an extra header wins
    // over one of the same name.
    for (Map.Entry<String, String> header : additionalHeaders.entrySet()) {
      builder.header(header.getKey(), header.getValue());
    }
    byte[] body = request.getBody();
    if (request.getMethod() == Request.Method.POST) {
      // Only POST gets a body; a null body is sent as an empty one with the request's content
      // type.
      builder.post(RequestBody.create(MediaType.parse(request.getBodyContentType()), body == null ? new byte[0] : body));
    }

    Response response = requestClient.newCall(builder.build()).execute();
    Headers headers = response.headers();
    List<Header> volleyHeaders = new ArrayList<>();
    for (int i = 0; i < headers.size(); i++) {
      volleyHeaders.add(new Header(headers.name(i), headers.value(i)));
    }
    // contentLength is -1 when the server gives no length; the body stream is returned open for
    // Volley to read.
    return new HttpResponse(response.code(), volleyHeaders,
        (int) response.body().contentLength(), response.body().byteStream());
  }
}
