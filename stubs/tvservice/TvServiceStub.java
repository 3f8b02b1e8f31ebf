/*
 * Stand-in for the MetroTV backend (a LoopBack-style REST server at SERVER_MAIN_URL), which can't
 * be had here. It serves, on this machine, the two calls that the app makes: customer registration
 * and the bouquet's channels, read from bouquet_vs_channels.json beside this file.
 */
package tvservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TvServiceStub {
    /** The data file's tables, "channels" and "bouquet_vs_channels". */
    public final JSONObject data;
    private final Map<String, JSONObject> usersByPhone = new HashMap<>();
    private int nextId = 1;
    private final HttpServer server;

    private TvServiceStub() throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/tvservice/bouquet_vs_channels.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/Customers/register2", exchange -> answer(exchange, this::register));
        server.createContext("/api/bouquet_vs_channels", exchange -> answer(exchange, this::find));
        server.start();
    }

    /** Starts the stand-in on a free port of this machine. */
    public static TvServiceStub start() throws IOException, JSONException {
        return new TvServiceStub();
    }

    /** The address to give the app as server_main_url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private Object register(HttpExchange exchange) throws IOException, JSONException {
        JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        if (!body.has("email") || !body.has("phone"))
            return new JSONObject().put("error", new JSONObject().put("statusCode", 422).put("message", "email and phone are required"));
        synchronized (usersByPhone) {
            JSONObject user = usersByPhone.get(body.getString("phone"));
            if (user == null) {
                user = new JSONObject().put("id", nextId++).put("email", body.getString("email"));
                user.put("customer", new JSONArray().put(new JSONObject().put("id", nextId++)));
                usersByPhone.put(body.getString("phone"), user);
            }
            return new JSONObject().put("status", "200").put("data", new JSONObject().put("user", user));
        }
    }

    /** Answers the rows that the LoopBack filter's where clause matches, with its include relation. */
    private Object find(HttpExchange exchange) throws IOException, JSONException {
        String query = exchange.getRequestURI().getRawQuery();
        JSONObject filter = new JSONObject(query == null ? "{}" : URLDecoder.decode(query.replaceFirst("^filter=", ""), "UTF-8"));
        JSONObject where = filter.has("where") ? filter.getJSONObject("where") : new JSONObject();
        JSONObject include = filter.optJSONObject("include");
        JSONArray rows = data.getJSONArray("bouquet_vs_channels");
        JSONArray found = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = new JSONObject(rows.getJSONObject(i).toString());
            boolean matches = true;
            for (Iterator<String> keys = where.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Each where key is matched by plain string equality. An operator object such as
                // {"inq": [...]} matches no row here, whereas LoopBack applies the operator.
                matches &= String.valueOf(row.opt(key)).equals(String.valueOf(where.get(key)));
            }
            if (!matches)
                continue;
            // Only an include object with a "relation" field is honoured. A plain string
            // "channels", which LoopBack also accepts, adds no channel here.
            if (include != null && "channels".equals(include.optString("relation"))) {
                JSONArray channels = data.getJSONArray("channels");
                for (int j = 0; j < channels.length(); j++)
                    if (channels.getJSONObject(j).getInt("id") == row.getInt("channel_id"))
                        row.put("channels", channels.getJSONObject(j));
            }
            found.put(row);
        }
        return found;
    }

    private interface Handler {
        Object handle(HttpExchange exchange) throws IOException, JSONException;
    }

    /** Sends the handler's JSON; an answer with an "error" goes as 422, a body that isn't JSON as 400. */
    private void answer(HttpExchange exchange, Handler handler) throws IOException {
        Object body;
        int status;
        try {
            body = handler.handle(exchange);
            status = body instanceof JSONObject && ((JSONObject) body).has("error") ? 422 : 200;
        } catch (JSONException e) {
            body = JSONObject.quote(String.valueOf(e.getMessage()));
            status = 400;
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
