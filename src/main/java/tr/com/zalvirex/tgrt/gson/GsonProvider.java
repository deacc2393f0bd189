package tr.com.zalvirex.tgrt.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Gson singleton
 */
public final class GsonProvider {
  private static Gson gson;

  /**
   * singleton getter
   *
   * @return json parser: gson
   */
  public static synchronized Gson getGson() {
    // Built on the first call with default settings. It is synchronized so every caller shares one
    // instance.
    if (gson == null) {
      gson = new GsonBuilder().create();
    }
    return gson;
  }
}
