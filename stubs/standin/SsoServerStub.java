package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Cipher;
import javax.imageio.ImageIO;

/**
 * Stand-in for the SSO sign-in server (ucp-sso-*.example: /public_key, /ajax_login, /captcha),
 * which can't be had here. It makes its own RSA key pair, hands out SESSION cookies, checks
 * RSA-encrypted passwords against a small user list, serves PNG captchas and issues single-use
 * service tickets that CockpitApiStub redeems.
 */
public final class SsoServerStub {
  /** A sign-in account: cockpitData false means the cockpit API answers success with no data. */
  record User(String password, long employeeId, boolean needsCaptcha, boolean cockpitData) {}

  static final Map<String, User> USERS = Map.of(
      "zhangsan", new User("123456", 1001, false, true),
      "lisi", new User("654321", 1002, false, false),
      "wangwu", new User("888888", 1003, true, true));

  /** Issued and not yet redeemed tickets: ticket -> user name. CockpitApiStub removes them. */
  static final Map<String, String> TICKETS = new ConcurrentHashMap<>();

  static final SecureRandom RANDOM = new SecureRandom();
  private static final Set<String> SESSIONS = ConcurrentHashMap.newKeySet();
  private static final KeyPair KEYS = newKeyPair();
  private static volatile String lastCaptcha;

  private SsoServerStub() {
  }

  static void register(HttpServer server) {
    server.createContext("/public_key", SsoServerStub::publicKey);
    server.createContext("/ajax_login", SsoServerStub::login);
    server.createContext("/captcha", SsoServerStub::captcha);
  }

  static String randomId(int bytes) {
    byte[] b = new byte[bytes];
    RANDOM.nextBytes(b);
    return HexFormat.of().formatHex(b);
  }

  private static void publicKey(HttpExchange ex) throws IOException {
    String session = randomId(16);
    SESSIONS.add(session);
    JsonObject out = result(true, "SUCCESS", "");
    out.addProperty("publicKey", Base64.getEncoder().encodeToString(KEYS.getPublic().getEncoded()));
    ex.getResponseHeaders().add("Set-Cookie", "SESSION=" + session + "; Path=/");
    StubServers.json(ex, 200, out.toString());
  }

  private static void login(HttpExchange ex) throws IOException {
    String session = cookie(ex, "SESSION");
    if (session == null || !SESSIONS.contains(session)) {
      StubServers.json(ex, 200, fail("SESSION_EXPIRED", "会话已过期"));
      return;
    }
    String username;
    String password;
    String captcha;
    try {
      JsonObject req = JsonParser.parseString(StubServers.body(ex)).getAsJsonObject();
      username = text(req, "username");
      password = decrypt(text(req, "password"));
      captcha = decrypt(text(req, "captcha"));
    } catch (Exception e) { // not a JSON object, or password/captcha not decryptable
      StubServers.json(ex, 400, fail("BAD_REQUEST", "请求格式错误"));
      return;
    }
    User user = username == null ? null : USERS.get(username);
    if (user != null && user.needsCaptcha()) {
      if (captcha == null || captcha.isEmpty()) {
        StubServers.json(ex, 200, fail("NEED_CAPTCHA", "请输入验证码"));
        return;
      }
      String expected = lastCaptcha;
      lastCaptcha = null; // a captcha is good for one check
      if (!captcha.equals(expected)) {
        StubServers.json(ex, 200, fail("BAD_CAPTCHA", "验证码错误"));
        return;
      }
    }
    if (user == null || !user.password().equals(password)) {
      StubServers.json(ex, 200, fail("BAD_CREDENTIALS", "用户名或密码错误"));
      return;
    }
    String ticket = "ST-" + randomId(16);
    TICKETS.put(ticket, username);
    JsonObject data = new JsonObject();
    data.addProperty("ticket", ticket);
    JsonObject out = result(true, "SUCCESS", "");
    out.add("data", data);
    ex.getResponseHeaders().add("Set-Cookie", "TGC=" + randomId(16) + "; Path=/");
    StubServers.json(ex, 200, out.toString());
  }

  private static void captcha(HttpExchange ex) throws IOException {
    String text = String.format("%04d", RANDOM.nextInt(10000));
    lastCaptcha = text;
    BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
    for (int p = 0; p < 80 * 30; p++) image.setRGB(p % 80, p / 80, 0xE0E0E0 | RANDOM.nextInt(0x1F1F1F));
    // Digits from a 3x5 pixel font, each pixel drawn 3x3, so no system fonts are needed.
    String[] font = {"75557", "26227", "71747", "71717", "55711", "74717", "74757", "71111", "75757", "75717"};
    for (int i = 0; i < 4; i++) {
      String glyph = font[text.charAt(i) - '0'];
      for (int row = 0; row < 5; row++) {
        int bits = glyph.charAt(row) - '0';
        for (int col = 0; col < 3; col++) {
          if ((bits & (4 >> col)) == 0) continue;
          for (int d = 0; d < 9; d++) image.setRGB(8 + i * 18 + col * 3 + d % 3, 7 + row * 3 + d / 3, 0x202060);
        }
      }
    }
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    ImageIO.write(image, "png", png);
    StubServers.send(ex, 200, "image/png", png.toByteArray());
  }

  /** Decrypts base64 (padding optional) RSA/ECB/PKCS1Padding text; null or blank gives null. */
  private static String decrypt(String base64) throws Exception {
    if (base64 == null || base64.isBlank()) return null;
    String clean = base64.replaceAll("\\s", "").replace('-', '+').replace('_', '/');
    while (clean.length() % 4 != 0) clean += "=";
    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
    cipher.init(Cipher.DECRYPT_MODE, KEYS.getPrivate());
    return new String(cipher.doFinal(Base64.getDecoder().decode(clean)), StandardCharsets.UTF_8);
  }

  /** The value of a cookie from the request's Cookie headers (e.g. "TGC=x;SESSION=y"), or null. */
  static String cookie(HttpExchange ex, String name) {
    for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
      for (String part : header.split(";")) {
        String p = part.trim();
        if (p.startsWith(name + "=")) return p.substring(name.length() + 1);
      }
    }
    return null;
  }

  private static String text(JsonObject o, String key) {
    return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
  }

  private static String fail(String code, String message) {
    return result(false, code, message).toString();
  }

  private static JsonObject result(boolean success, String code, String message) {
    JsonObject out = new JsonObject();
    out.addProperty("success", success);
    out.addProperty("code", code);
    out.addProperty("message", message);
    return out;
  }

  private static KeyPair newKeyPair() {
    try {
      KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
      generator.initialize(2048, RANDOM);
      return generator.generateKeyPair();
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }
}
