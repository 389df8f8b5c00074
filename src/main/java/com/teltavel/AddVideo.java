package com.teltavel;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.teltavel.Database.Database;
import com.teltavel.Database.Videos;
import com.teltavel.Utility.Constans;
import com.teltavel.Utility.RequestYoutubeApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Adds a video by its id or its link: asks the YouTube Data API for it, stores it as not done and
 * closes, so the home list shows it on return.
 */
public class AddVideo extends AppCompatActivity implements RequestYoutubeApi.RequestYoutubeApiListener {
    private Database database = new Database(this);
    private EditText video_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_video);
        video_id = findViewById(R.id.video_id);
    }

    /**
     * Click handler of the add button, bound by its onClick attribute.
     */
    public void onAddClickListener(View v) {
        String id = getVideoId(video_id.getText().toString().trim());
        if (id.equals("")) {
            video_id.setError("Can not be empty!");
            return;
        }
        new RequestYoutubeApi(Constans.getApiUrl() + "videos?part=snippet,statistics&key=" + Constans.API_KEY
                + "&id=" + Uri.encode(id), getApplicationContext(), this).execute();
    }

    /**
     * The id of a watch link (?v=ID) or of a short link (/ID); any other text is taken as the id.
     */
    private static String getVideoId(String text) {
        Uri uri = Uri.parse(text);
        if (uri.isHierarchical() && uri.getQueryParameter("v") != null) {
            return uri.getQueryParameter("v");
        }
        if (uri.getHost() != null && uri.getLastPathSegment() != null) {
            return uri.getLastPathSegment();
        }
        return text;
    }

    @Override
    public void onRequestStartedListener() {
    }

    @Override
    public void onRequestResultListener(JSONObject response) {
        try {
            JSONArray items = response.getJSONArray("items");
            if (items.length() == 0) {
                video_id.setError("Video not found!");
                return;
            }
            JSONObject item = items.getJSONObject(0);
            JSONObject snippet = item.getJSONObject("snippet");
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
            database.addVideo(new Videos(item.getString("id"), today, snippet.getString("publishedAt"),
                    snippet.getString("title"), snippet.getString("description"),
                    snippet.getJSONObject("thumbnails").getJSONObject("medium").getString("url"),
                    item.getJSONObject("statistics").optInt("commentCount"), false));
            finish();
        }
        catch (JSONException e) {
            Log.d("Error", e.getMessage());
        }
    }
}
