package com.teltavel;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import youtube.YoutubeApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests do as a user: tap, read, wait for an answer, follow to the next screen. */
final class Screens {

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** A finger down and up on the view, so a view made not clickable ignores it. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /** Picks the item of that title in the popup menu that is showing. */
    static void choose(String title) {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView list = content instanceof ListView ? (ListView) content : (ListView) ((ViewGroup) content).getChildAt(0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getTitle().toString().equals(title)) {
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no item " + title);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for the app's requests to the stand-in API to be answered. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue("waited too long", done.getAsBoolean());
    }

    /** Starts the activity that the given one asked for, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** A video of the stand-in API with one comment by each author, in that order. */
    static JSONObject video(String id, String title, String... authors) throws JSONException {
        JSONArray comments = new JSONArray();
        for (int i = 0; i < authors.length; i++) {
            comments.put(new JSONObject().put("id", id + "-c" + i).put("author", authors[i]).put("authorImage", "")
                    .put("publishedAt", "2026-11-02T10:00:00Z").put("text", "Comment " + i));
        }
        return new JSONObject().put("id", id).put("title", title).put("description", "About " + title)
                .put("publishedAt", "2026-11-01T10:00:00Z").put("thumbnail", "").put("comments", comments);
    }

    /** Starts the stand-in API on a free port with these videos and points the app at it. */
    static YoutubeApiServer startApi(TemporaryFolder folder, JSONObject... videos) throws IOException, JSONException {
        File file = folder.newFile("videos.json");
        Files.write(file.toPath(), new JSONObject().put("videos", new JSONArray(java.util.Arrays.asList(videos))).toString().getBytes(StandardCharsets.UTF_8));
        YoutubeApiServer server = new YoutubeApiServer(file, 0);
        System.setProperty("youtube.api", server.url());
        return server;
    }
}
