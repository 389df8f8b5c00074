/*
 * Stand-in for the YouTube Data API v3 server, which can't be had here: a small HTTP server on
 * 127.0.0.1 that answers the two calls the app makes, `videos` and `commentThreads`, in the API's
 * JSON shape and with only the fields the app reads, computed from a JSON file of videos:
 *
 * {"videos": [{"id": "...", "title": "...", "description": "...", "publishedAt": "...",
 *              "thumbnail": "...", "comments": [{"id": "...", "author": "...",
 *              "authorImage": "...", "publishedAt": "...", "text": "..."}]}]}
 *
 * Start: java -cp <test class path> youtube.YoutubeApiServer FILE PORT; then run the app with
 * -Dyoutube.api=http://127.0.0.1:PORT/youtube/v3/
 */
package youtube;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class YoutubeApiServer {
    private final HttpServer server;
    private final JSONArray videos;

    /** Serves the videos of the file on the given port; 0 takes a free one. */
    public YoutubeApiServer(File file, int port) throws IOException, JSONException {
        videos = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getJSONArray("videos");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/youtube/v3/", this::handle);
        server.start();
    }

    /** The address to give the app as its youtube.api setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/youtube/v3/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        System.out.println(new YoutubeApiServer(new File(args[0]), Integer.parseInt(args[1])).url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject answer;
        try {
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String call = exchange.getRequestURI().getPath().substring("/youtube/v3/".length());
            JSONObject video = findVideo(call.equals("videos") ? query.get("id") : query.get("videoId"));
            if (call.equals("videos")) {
                answer = new JSONObject().put("items", video == null ? new JSONArray() : new JSONArray().put(videoItem(video)));
            }
            else if (call.equals("commentThreads") && video != null) {
                answer = commentThreads(video, query);
            }
            else {
                status = 404;
                answer = new JSONObject().put("error", new JSONObject().put("code", 404).put("message", "Not found: " + call));
            }
        }
        catch (JSONException | RuntimeException e) {
            status = 400;
            answer = new JSONObject();
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject findVideo(String id) throws JSONException {
        for (int i = 0; i < videos.length(); i++) {
            if (videos.getJSONObject(i).getString("id").equals(id)) {
                return videos.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject videoItem(JSONObject video) throws JSONException {
        JSONObject snippet = new JSONObject()
                .put("publishedAt", video.getString("publishedAt"))
                .put("title", video.getString("title"))
                .put("description", video.getString("description"))
                .put("thumbnails", new JSONObject().put("medium", new JSONObject().put("url", video.getString("thumbnail"))));
        // The API gives counts as strings.
        JSONObject statistics = new JSONObject().put("commentCount", String.valueOf(video.getJSONArray("comments").length()));
        return new JSONObject().put("id", video.getString("id")).put("snippet", snippet).put("statistics", statistics);
    }

    /** One page of maxResults (20 by default, 100 at most); the page token is the next comment's index. */
    private static JSONObject commentThreads(JSONObject video, Map<String, String> query) throws JSONException {
        JSONArray comments = video.getJSONArray("comments");
        int max = Math.min(100, Integer.parseInt(query.getOrDefault("maxResults", "20")));
        int start = Integer.parseInt(query.getOrDefault("pageToken", "0"));
        int end = Math.min(comments.length(), start + max);
        JSONArray items = new JSONArray();
        for (int i = start; i < end; i++) {
            JSONObject comment = comments.getJSONObject(i);
            JSONObject snippet = new JSONObject()
                    .put("authorDisplayName", comment.getString("author"))
                    .put("authorProfileImageUrl", comment.getString("authorImage"))
                    .put("publishedAt", comment.getString("publishedAt"))
                    .put("textOriginal", comment.getString("text"));
            JSONObject topLevelComment = new JSONObject().put("id", comment.getString("id")).put("snippet", snippet);
            items.put(new JSONObject().put("snippet", new JSONObject().put("videoId", video.getString("id")).put("topLevelComment", topLevelComment)));
        }
        JSONObject answer = new JSONObject().put("items", items);
        if (end < comments.length()) {
            answer.put("nextPageToken", String.valueOf(end));
        }
        return answer;
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        return query;
    }
}
