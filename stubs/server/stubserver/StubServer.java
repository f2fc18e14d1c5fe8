// Stand-in for the app's HTTP server (API, push messages, dispatcher, update check, images), JDK only, state in memory.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public class StubServer {
  private static final long POLL_MILLIS = 20000;

  // rows of the data file, by ID; each row keeps the data file's columns (index 0 is the kind)
  private final Map<Integer, String[]> staff = new TreeMap<>(), orders = new TreeMap<>(), coupons = new TreeMap<>();
  private String updateKey;
  private int versionCode;
  // session tokens → staff ID, of the API and of the push service; expired tokens can only be restored
  private final Map<String, Integer> apiSessions = new HashMap<>(), pushSessions = new HashMap<>();
  private final Set<String> expired = new HashSet<>();
  private final Map<Integer, ArrayDeque<String>> messages = new HashMap<>();
  private final Map<Integer, double[]> locations = new HashMap<>();
  private final byte[] apk = new byte[64 * 1024];
  private final byte[] portrait;
  private HttpServer server;
  private ExecutorService pool;
  private int port;

  public StubServer(String dataFile) {
    try {
      for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
        if (line.isEmpty() || line.startsWith("#")) {
          continue;
        }
        String[] row = line.split("\t");
        switch (row[0]) {
          case "staff": staff.put(Integer.valueOf(row[1]), row); break;
          case "order": orders.put(Integer.valueOf(row[1]), row); break;
          case "coupon": coupons.put(Integer.valueOf(row[1]), row); break;
          case "update": updateKey = row[1]; versionCode = Integer.parseInt(row[2]); break;
          default: throw new IOException("unknown record: " + line);
        }
      }
      BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
      for (int x = 0; x < 32; x++) {
        for (int y = 0; y < 32; y++) {
          image.setRGB(x, y, (x - 16) * (x - 16) + (y - 12) * (y - 12) < 64 ? 0xffcc99 : 0x3399ff);
        }
      }
      ByteArrayOutputStream png = new ByteArrayOutputStream();
      ImageIO.write(image, "png", png);
      portrait = png.toByteArray();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /** Starts serving on the port (0: a free one) and returns the port. */
  public int start(int port) {
    try {
      server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    server.createContext("/", this::handle);
    server.setExecutor(pool = Executors.newCachedThreadPool());
    server.start();
    return this.port = server.getAddress().getPort();
  }

  public void stop() {
    server.stop(0);
    pool.shutdownNow();
  }

  public String url() {
    return "http://localhost:" + port + "/";
  }

  /** The dispatcher's entry: assigns the order to the staff member, waiting, and queues a push message for them. */
  public synchronized void dispatch(int orderId, int staffId) {
    String[] order = orders.get(orderId);
    order[2] = String.valueOf(staffId);
    order[3] = "待接单";
    messages.computeIfAbsent(staffId, k -> new ArrayDeque<>()).add("{\"brief\":\"您有新的订单\",\"title\":\"新订单\",\"content\":"
        + q(order[4] + " " + order[8]) + "}");
    notifyAll();
  }

  /** Every current session token, of the API and of the push service, expires (it can still be restored). */
  public synchronized void expireSessions() {
    expired.addAll(apiSessions.keySet());
    expired.addAll(pushSessions.keySet());
    notifyAll();
  }

  public synchronized void offerVersion(int versionCode) {
    this.versionCode = versionCode;
  }

  /** The last location the staff member reported: {latitude, longitude}, or null. */
  public synchronized double[] lastLocation(int staffId) {
    return locations.get(staffId);
  }

  private void handle(HttpExchange exchange) throws IOException {
    URI uri = exchange.getRequestURI();
    String text = uri.getRawPath().substring(1) + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
    String[] parts = text.split("[?&]");
    Map<String, String> params = new HashMap<>();
    for (int i = 1; i < parts.length; i++) {
      int eq = parts[i].indexOf('=');
      if (eq > 0) {
        params.put(URLDecoder.decode(parts[i].substring(0, eq), StandardCharsets.UTF_8),
            URLDecoder.decode(parts[i].substring(eq + 1), StandardCharsets.UTF_8));
      }
    }
    String token = params.get("S");
    String cookie = exchange.getRequestHeaders().getFirst("Cookie");
    if (token == null && cookie != null) {
      for (String c : cookie.split(";")) {
        if (c.trim().startsWith("S=")) {
          token = c.trim().substring(2);
        }
      }
    }
    byte[] body; // null: 403
    String type = "application/json; charset=utf-8";
    if (parts[0].equals("update/app.apk")) {
      body = apk;
      type = "application/vnd.android.package-archive";
    } else if (parts[0].equals("img/portrait.png")) {
      body = portrait;
      type = "image/png";
    } else {
      String json;
      try {
        json = answer(parts[0], params, token);
      } catch (InterruptedException e) {
        throw new IOException(e);
      }
      body = json == null ? null : json.getBytes(StandardCharsets.UTF_8);
    }
    exchange.getResponseHeaders().set("Content-Type", type);
    if (body == null) {
      exchange.sendResponseHeaders(403, -1);
      exchange.close();
      return;
    }
    exchange.sendResponseHeaders(200, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  /** The JSON answer to a call, or null for 403. */
  private synchronized String answer(String method, Map<String, String> p, String token) throws InterruptedException {
    switch (method) {
      case "api/Staff.Login": {
        int sid = checkLogin(p.get("phone"), p.get("password"));
        return sid > 0 ? ok("{\"SID\":" + sid + ",\"S\":" + q(newToken(apiSessions, sid)) + "}")
            : status(sid == 0 ? "PHONE_ERROR" : "PASSWORD_ERROR");
      }
      case "api/Session.RestoreSession":
        return restore(apiSessions, p);
      case "push/Message.MessageLogin": {
        int sid = checkLogin(p.get("username"), p.get("password"));
        return sid > 0 ? ok("{\"UID\":" + sid + ",\"S\":" + q(newToken(pushSessions, sid)) + "}") : status("PASSWORD_ERROR");
      }
      case "push/Message.MessageRestoreSession":
        return restore(pushSessions, p);
      case "push/Message.OnMessage": {
        long end = System.currentTimeMillis() + POLL_MILLIS;
        while (true) {
          Integer sid = expired.contains(token) ? null : pushSessions.get(token);
          if (sid == null) {
            return null;
          }
          ArrayDeque<String> queue = messages.get(sid);
          if (queue != null && !queue.isEmpty()) {
            return ok(queue.poll());
          }
          long left = end - System.currentTimeMillis();
          if (left <= 0) {
            return "{\"status\":\"EMPTY\"}";
          }
          wait(left);
        }
      }
      case "dispatch/Assign": {
        int orderId = Integer.parseInt(p.get("orderID")), staffId = Integer.parseInt(p.get("staffID"));
        if (!orders.containsKey(orderId) || !staff.containsKey(staffId)) {
          return status("NOT_FOUND");
        }
        dispatch(orderId, staffId);
        return ok("null");
      }
      case "update/check":
        return !updateKey.equals(p.get("key")) ? status("KEY_ERROR") : ok("{\"versionCode\":" + versionCode
            + ",\"versionName\":\"" + versionCode + ".0\",\"url\":" + q(url() + "update/app.apk") + "}");
      default:
    }
    if (!method.startsWith("api/")) {
      return status("NOT_FOUND");
    }
    Integer sid = expired.contains(token) ? null : apiSessions.get(token);
    if (sid == null) {
      return status("SESSION_TIMEOUT");
    }
    String me = sid.toString();
    switch (method) {
      case "api/Staff.GetStaffInfo": {
        List<String> ids = new ArrayList<>();
        for (String[] o : orders.values()) {
          if (o[2].equals(me)) {
            ids.add(o[1]);
          }
        }
        String[] s = staff.get(sid);
        return ok("{\"ID\":" + sid + ",\"name\":" + q(s[4]) + ",\"phone\":" + q(s[2]) + ",\"portrait\":"
            + q(url() + "img/portrait.png") + ",\"orderIDList\":[" + String.join(",", ids) + "]}");
      }
      case "api/Staff.GetOrderList": {
        List<String> list = new ArrayList<>();
        for (String[] o : orders.values()) {
          if (o[2].equals(me)) {
            list.add("{\"ID\":" + o[1] + ",\"status\":" + q(o[3]) + ",\"startTime\":" + q(o[4]) + ",\"endTime\":" + q(o[5])
                + ",\"car\":{\"carNumber\":" + q(o[6]) + "},\"user\":{\"phone\":" + q(o[7]) + "},\"address\":{\"description\":"
                + q(o[8]) + ",\"latitude\":" + o[9] + ",\"longitude\":" + o[10] + "},\"payment\":{\"price\":" + o[11]
                + ",\"couponID\":" + o[12] + ",\"actuallyPaid\":" + o[13] + "},\"remarks\":" + q(o[14])
                + ",\"cleanInterior\":" + o[15] + "}");
          }
        }
        return ok("[" + String.join(",", list) + "]");
      }
      case "api/Staff.AcceptOrder":
      case "api/Staff.RefuseOrder": {
        String[] o = orders.get(Integer.valueOf(p.get("ID")));
        if (o == null || !o[2].equals(me)) {
          return status("NOT_FOUND");
        }
        if (method.endsWith("AcceptOrder")) {
          o[3] = "已接单";
        } else {
          o[2] = "0";
        }
        return ok("null");
      }
      case "api/Staff.ReportLocation":
        locations.put(sid, new double[] {Double.parseDouble(p.get("latitude")), Double.parseDouble(p.get("longitude"))});
        return ok("null");
      case "api/Coupon.GetDetail": {
        String[] c = coupons.get(Integer.valueOf(p.get("ID")));
        return c == null ? status("NOT_FOUND") : ok("{\"ID\":" + c[1] + ",\"price\":" + c[2] + "}");
      }
      default:
        return status("NOT_FOUND");
    }
  }

  /** The staff ID whose phone and password digest these are; 0 for an unknown phone, -1 for a wrong digest. */
  private int checkLogin(String phone, String digest) {
    for (String[] s : staff.values()) {
      if (s[2].equals(phone)) {
        return s[3].equals(digest) ? Integer.parseInt(s[1]) : -1;
      }
    }
    return 0;
  }

  /** A new token for the staff member named by U in place of the token S (live or expired) that was theirs. */
  private String restore(Map<String, Integer> sessions, Map<String, String> p) {
    String old = p.get("S");
    Integer sid = sessions.get(old);
    if (sid == null || !sid.toString().equals(p.get("U"))) {
      return status("FAIL");
    }
    sessions.remove(old);
    expired.remove(old);
    return ok(q(newToken(sessions, sid)));
  }

  private static String newToken(Map<String, Integer> sessions, int sid) {
    String token = UUID.randomUUID().toString().replace("-", "");
    sessions.put(token, sid);
    return token;
  }

  private static String ok(String data) {
    return "{\"status\":\"OK\",\"data\":" + data + "}";
  }

  private static String status(String code) {
    return "{\"status\":" + q(code) + ",\"data\":null}";
  }

  private static String q(String s) {
    StringBuilder b = new StringBuilder("\"");
    for (char c : s.toCharArray()) {
      if (c == '"' || c == '\\') {
        b.append('\\').append(c);
      } else if (c < 0x20) {
        b.append(String.format("\\u%04x", (int) c));
      } else {
        b.append(c);
      }
    }
    return b.append('"').toString();
  }

  public static void main(String[] args) {
    StubServer server = new StubServer("stubs/server/data.txt");
    server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    System.out.println(server.url());
  }
}
