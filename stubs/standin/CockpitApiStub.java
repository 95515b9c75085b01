package standin;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the cockpit API server (its base URL is "/" here), which can't be had here. A small
 * working replacement: POST /user/batchSignIn?ticket=... redeems a ticket that SsoServerStub issued
 * (each ticket once) for the user's data and a fresh token. Every answer carries X-ServerTime.
 */
public final class CockpitApiStub {
  /** Tokens handed out by batchSignIn: token -> user name. */
  public static final Map<String, String> TOKENS = new ConcurrentHashMap<>();

  private static volatile Map<String, String> lastHeaders = Map.of();

  private CockpitApiStub() {
  }

  /** The headers of the last request this stub received, keys in lower case. */
  public static Map<String, String> lastHeaders() {
    return lastHeaders;
  }

  static void register(HttpServer server) {
    server.createContext("/user/", CockpitApiStub::handle);
  }

  private static void handle(HttpExchange ex) throws IOException {
    Map<String, String> headers = new TreeMap<>();
    for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
      headers.put(e.getKey().toLowerCase(Locale.ROOT), String.join(", ", e.getValue()));
    }
    lastHeaders = java.util.Collections.unmodifiableMap(headers);
    StubServers.body(ex); // drain the (empty) body
    ex.getResponseHeaders().set("X-ServerTime", OffsetDateTime.now().toString());

    String method = ex.getRequestMethod();
    if (!"/user/batchSignIn".equals(ex.getRequestURI().getPath())) {
      StubServers.json(ex, 404, error("NOT_FOUND", "接口不存在", "not found"));
    } else if (!"POST".equals(method) && !"GET".equals(method)) {
      StubServers.json(ex, 405, error("METHOD_NOT_ALLOWED", "方法不允许", "method not allowed"));
    } else {
      batchSignIn(ex);
    }
  }

  private static void batchSignIn(HttpExchange ex) throws IOException {
    String ticket = StubServers.form(ex.getRequestURI().getRawQuery()).get("ticket");
    String name = ticket == null ? null : SsoServerStub.TICKETS.remove(ticket);
    SsoServerStub.User user = name == null ? null : SsoServerStub.USERS.get(name);
    if (user == null) {
      StubServers.json(ex, 200, error("INVALID_TICKET", "票据无效", "invalid ticket"));
      return;
    }
    JsonObject out = new JsonObject();
    out.addProperty("success", true);
    if (user.cockpitData()) {
      String token = SsoServerStub.randomId(24);
      TOKENS.put(token, name);
      JsonObject data = new JsonObject();
      data.addProperty("employeeId", user.employeeId());
      // The app sends this name back in its "user" header, so it is the (ASCII) account name.
      data.addProperty("employeeName", name);
      data.addProperty("token", token);
      out.add("data", data);
    } else {
      out.add("data", JsonNull.INSTANCE);
    }
    StubServers.json(ex, 200, out.toString());
  }

  private static String error(String code, String message, String enMessage) {
    JsonObject out = new JsonObject();
    out.addProperty("success", false);
    out.addProperty("errorCode", code);
    out.addProperty("multiMessage", message);
    out.addProperty("enMessage", enMessage);
    return out.toString();
  }
}
