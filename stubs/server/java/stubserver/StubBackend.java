/*
 * Stand-in for the app's own backend (app.newsapp.example, api.newsportal.example) and for the
 * Engageya recommendation service (recs.engageya.com), none of which can be reached here.
 * It serves the mobile API from a data folder of JSON files, loaded once at start; every answer
 * is computed from those files (plus comments posted to this instance, kept in memory).
 *
 * The app reaches it as its HTTP proxy (http.proxyHost=127.0.0.1, http.proxyPort=port()), so
 * requests arrive in proxy form ("GET http://app.newsapp.example/mobile/categories HTTP/1.1");
 * routing looks only at the path and raw query, whatever the host.
 *
 * Data folder: categories.json (menu array), feeds.json (feed item array, in answer order),
 * details.json (id -> detail fields; the feed item's own fields are filled in, and
 * "suggestedVideos" may list feed ids), galleries.json (id -> gallery with "photos"),
 * newspapers.json (array served as is), comments.json (id -> comment array),
 * recs.json (page url -> recommendation array), images/ (served for any *.png / *.jpg path).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class StubBackend {
  /** Items per page of lists/ and search/. */
  public static final int PAGE_SIZE = 10;
  private static final Locale TR = Locale.forLanguageTag("tr-TR");
  private static final String JSON = "application/json; charset=utf-8";
  private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm");
  private static final String[] DETAIL_FIELDS = {"id", "feedType", "categoryId", "contentPlace",
      "title", "date", "imageUrl", "url", "spot", "content", "galleryId", "videoUrl", "videoUrls",
      "viewCount"};

  private final File dataDir;
  private final JsonArray categories, feeds, newspapers;
  private final JsonObject details, galleries, comments, recs;
  private final Map<String, List<JsonObject>> posted = new HashMap<>(); // guarded by itself
  private final HttpServer server;
  private final ExecutorService executor;

  private StubBackend(File dataDir) throws IOException {
    if (!dataDir.isDirectory()) throw new IOException("no stub data folder: " + dataDir.getAbsolutePath());
    this.dataDir = dataDir;
    categories = read("categories.json").getAsJsonArray();
    feeds = read("feeds.json").getAsJsonArray();
    newspapers = read("newspapers.json").getAsJsonArray();
    details = read("details.json").getAsJsonObject();
    galleries = read("galleries.json").getAsJsonObject();
    comments = read("comments.json").getAsJsonObject();
    recs = read("recs.json").getAsJsonObject();
    server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
    executor = Executors.newCachedThreadPool(r -> {
      Thread t = new Thread(r, "stub-backend");
      t.setDaemon(true);
      return t;
    });
    server.setExecutor(executor);
    server.createContext("/", this::handle);
  }

  public static StubBackend start(File dataDir) throws IOException {
    StubBackend backend = new StubBackend(dataDir);
    backend.server.start();
    return backend;
  }

  public int port() { return server.getAddress().getPort(); }

  public void stop() {
    server.stop(0);
    executor.shutdownNow();
  }

  /** The shipped sample folder: system property stub.data, else stubs/server/data. */
  public static File defaultDataDir() {
    return new File(System.getProperty("stub.data", "stubs/server/data"));
  }

  private JsonElement read(String name) throws IOException {
    try (Reader in = Files.newBufferedReader(new File(dataDir, name).toPath(), UTF_8)) {
      return JsonParser.parseReader(in);
    } catch (RuntimeException e) {
      throw new IOException("bad stub data file " + name + ": " + e.getMessage(), e);
    }
  }

  private void handle(HttpExchange ex) throws IOException {
    try {
      String path = ex.getRequestURI().getPath() == null ? "" : ex.getRequestURI().getPath();
      String query = rawQuery(ex);
      String method = ex.getRequestMethod();
      String lower = path.toLowerCase(Locale.ROOT);
      if ("GET".equals(method) && (lower.endsWith(".png") || lower.endsWith(".jpg"))) {
        File image = new File(new File(dataDir, "images"), new File(path).getName());
        if (image.isFile()) {
          send(ex, 200, lower.endsWith(".png") ? "image/png" : "image/jpeg", Files.readAllBytes(image.toPath()));
        } else {
          send(ex, 404, null, null);
        }
        return;
      }
      if (path.endsWith("/")) path = path.substring(0, path.length() - 1);
      JsonElement answer = null;
      if ("GET".equals(method)) {
        answer = get(path, query);
      } else if ("POST".equals(method) && path.startsWith("/mobile/comments/add/")) {
        String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
        answer = addComment(path.substring("/mobile/comments/add/".length()), form(body));
      }
      if (answer == null) send(ex, 404, null, null);
      else send(ex, 200, JSON, answer.toString().getBytes(UTF_8));
    } catch (RuntimeException e) {
      e.printStackTrace();
      send(ex, 500, null, null);
    } finally {
      ex.close();
    }
  }

  private JsonElement get(String path, String query) {
    if (path.equals("/rec-api/getrecs.json")) return recommendations(query);
    if (!path.startsWith("/mobile/")) return null;
    String[] s = path.substring("/mobile/".length()).split("/");
    Map<String, String> q = form(query);
    switch (s[0] + "/" + s.length) {
      case "categories/1": return categories;
      case "headlines/2": return s[1].equals("all") ? feeds : null;
      case "lists/1": {
        String cat = q.getOrDefault("catID", "0"), type = q.getOrDefault("feedType", "0");
        return page(f -> ("0".equals(cat) || cat.equals(str(f, "categoryId")))
            && ("0".equals(type) || type.equals(str(f, "feedType"))), q.get("p"));
      }
      case "search/1": {
        String word = q.getOrDefault("s", "").toLowerCase(TR);
        return page(f -> str(f, "title").toLowerCase(TR).contains(word), q.get("p"));
      }
      case "list/3": return detail(s[1], s[2]);
      case "services/3": return s[1].equals("newspaper-all") && s[2].equals("1") ? newspapers : null;
      case "comments/3": return s[1].equals("get") ? comments(s[2]) : null;
      default: return null;
    }
  }

  /** Page p (from 1) of the feed items matching the filter; [] past the end. */
  private JsonArray page(Predicate<JsonObject> filter, String p) {
    int page;
    try {
      page = p == null ? 1 : Integer.parseInt(p.trim());
    } catch (NumberFormatException e) {
      page = 0;
    }
    JsonArray out = new JsonArray();
    int skip = (page - 1) * PAGE_SIZE;
    for (JsonElement f : feeds) {
      if (page < 1 || out.size() == PAGE_SIZE) break;
      if (filter.test(f.getAsJsonObject()) && skip-- <= 0) out.add(f);
    }
    return out;
  }

  private JsonElement detail(String type, String id) {
    JsonObject feed = feed(id);
    JsonObject entry = obj("1".equals(type) ? galleries : details, id);
    if (entry == null) return null;
    JsonObject out = new JsonObject();
    for (String key : DETAIL_FIELDS) out.addProperty(key, feed != null && feed.has(key) ? str(feed, key) : "");
    for (Map.Entry<String, JsonElement> e : entry.entrySet()) out.add(e.getKey(), e.getValue());
    if ("1".equals(type)) {
      if (!out.has("photos")) out.add("photos", new JsonArray());
      JsonArray array = new JsonArray();
      array.add(out);
      return array;
    }
    JsonArray videos = new JsonArray();
    if (entry.has("suggestedVideos")) {
      for (JsonElement v : entry.getAsJsonArray("suggestedVideos")) {
        if (!v.isJsonPrimitive()) {
          videos.add(v);
        } else if (feed(v.getAsString()) != null) { // a feed id: built from its feed item and detail
          JsonObject f = feed(v.getAsString()), d = obj(details, v.getAsString()), video = new JsonObject();
          video.addProperty("id", str(f, "id"));
          video.addProperty("title", str(f, "title"));
          video.addProperty("spot", d == null ? "" : str(d, "spot"));
          video.addProperty("imageUrl", str(f, "imageUrl"));
          videos.add(video);
        }
      }
    }
    out.add("suggestedVideos", videos);
    return out;
  }

  private JsonElement comments(String id) {
    JsonArray out = new JsonArray();
    if (comments.has(id)) out.addAll(comments.getAsJsonArray(id));
    synchronized (posted) {
      posted.getOrDefault(id, List.of()).forEach(out::add);
    }
    return out.size() == 0 ? new JsonObject() : out;
  }

  private JsonElement addComment(String id, Map<String, String> form) {
    String message = form.getOrDefault("message", "");
    JsonObject status = new JsonObject();
    status.addProperty("status", !message.isBlank());
    if (message.isBlank()) return status;
    JsonObject comment = new JsonObject();
    comment.addProperty("username", form.getOrDefault("username", ""));
    comment.addProperty("message", message);
    comment.addProperty("date", LocalDateTime.now().format(DATE));
    synchronized (posted) {
      posted.computeIfAbsent(id, k -> new ArrayList<>()).add(comment);
    }
    return status;
  }

  /** The url parameter comes last and runs to the end of the query, possibly unencoded. */
  private JsonElement recommendations(String query) {
    int at = query.startsWith("url=") ? 0 : query.indexOf("&url=") + 1;
    String url = at > 0 || query.startsWith("url=") ? query.substring(at + "url=".length()) : "";
    JsonElement found = recs.has(url) ? recs.get(url) : recs.get(decode(url));
    JsonObject out = new JsonObject();
    out.add("recs", found != null ? found : new JsonArray());
    return out;
  }

  /**
   * A client may send query words unencoded; the JDK reads the request line as ISO-8859-1, so
   * UTF-8 bytes arrive as Latin-1 chars and are re-decoded here. (A raw space already cut the
   * query short inside the JDK, which drops the rest of the target.)
   */
  private static String rawQuery(HttpExchange ex) {
    String query = ex.getRequestURI().getRawQuery();
    if (query == null || !query.chars().allMatch(c -> c < 256)) return query == null ? "" : query;
    String utf8 = new String(query.getBytes(ISO_8859_1), UTF_8);
    return utf8.indexOf('\uFFFD') < 0 ? utf8 : query;
  }

  private JsonObject feed(String id) {
    for (JsonElement f : feeds) {
      if (id.equals(str(f.getAsJsonObject(), "id"))) return f.getAsJsonObject();
    }
    return null;
  }

  private static JsonObject obj(JsonObject map, String key) {
    return map.has(key) ? map.getAsJsonObject(key) : null;
  }

  private static String str(JsonObject o, String key) {
    JsonElement e = o.get(key);
    return e == null || e.isJsonNull() ? "" : e.getAsString();
  }

  /** Parses a query or form body; the first value of a name wins. */
  private static Map<String, String> form(String raw) {
    Map<String, String> map = new HashMap<>();
    for (String part : raw.split("&")) {
      if (part.isEmpty()) continue;
      int eq = part.indexOf('=');
      map.putIfAbsent(decode(eq < 0 ? part : part.substring(0, eq)), eq < 0 ? "" : decode(part.substring(eq + 1)));
    }
    return map;
  }

  private static String decode(String s) {
    try {
      return URLDecoder.decode(s, UTF_8);
    } catch (IllegalArgumentException e) { // a stray % in an unencoded value
      return s;
    }
  }

  private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
    if (type != null) ex.getResponseHeaders().set("Content-Type", type);
    boolean empty = body == null || body.length == 0;
    ex.sendResponseHeaders(code, empty ? -1 : body.length);
    if (!empty) ex.getResponseBody().write(body);
  }
}
