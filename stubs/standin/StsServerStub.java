package standin;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HexFormat;
import java.util.Map;

/**
 * Stand-in for the STS credential server (the log upload's temporary-credential service), which
 * can't be had here. POST /sts with form fields project, uid, data, key: when
 * key == md5(project + uid + md5(data)) it issues fresh temporary credentials valid for one hour.
 */
public final class StsServerStub {
  private static final DateTimeFormatter EXPIRATION = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");

  private StsServerStub() {
  }

  static void register(HttpServer server) {
    server.createContext("/sts", StsServerStub::handle);
  }

  private static void handle(HttpExchange ex) throws IOException {
    if (!"POST".equals(ex.getRequestMethod())) {
      StubServers.json(ex, 405, answer(405, null));
      return;
    }
    Map<String, String> form = StubServers.form(StubServers.body(ex));
    String project = form.getOrDefault("project", "");
    String uid = form.getOrDefault("uid", "");
    String data = form.getOrDefault("data", "");
    String key = form.get("key");
    if (key == null || !key.equals(md5(project + uid + md5(data)))) {
      StubServers.json(ex, 200, answer(403, null));
      return;
    }
    JsonObject credentials = new JsonObject();
    credentials.addProperty("AccessKeyId", "STS." + SsoServerStub.randomId(8));
    credentials.addProperty("AccessKeySecret", SsoServerStub.randomId(16));
    credentials.addProperty("SecurityToken", SsoServerStub.randomId(32));
    credentials.addProperty("Expiration", ZonedDateTime.now(ZoneOffset.UTC).plusHours(1).format(EXPIRATION));
    StubServers.json(ex, 200, answer(200, credentials));
  }

  private static String answer(int code, JsonObject data) {
    JsonObject out = new JsonObject();
    out.addProperty("code", code);
    out.add("data", data == null ? JsonNull.INSTANCE : data);
    return out.toString();
  }

  /** MD5 of the UTF-8 bytes as lower-case hex. */
  static String md5(String text) {
    try {
      byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
      return HexFormat.of().formatHex(digest);
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }
}
