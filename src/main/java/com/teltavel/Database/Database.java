/*
 * Keeps the videos and their comments in two SQLite tables of one file, which onCreate builds the
 * first time the file is opened at schema version 1. Videos are written whole by addVideo and read
 * through getVideos, filtered by the done flag or by id. Comments go in through addComments and
 * come back through getComments, filtered by video and optionally by the participant or winner
 * flag. Booleans are stored as 0 or 1 integers and turned back on read, and both readers return
 * rows in rowid order. The two tables share the video_id text, and deleteVideo clears both by it.
 */
package com.teltavel.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Local store of the videos and their comments. The constructor touches no context, so an activity
 * may build it while its fields are initialised; the file is opened on the first query.
 */
public class Database extends SQLiteOpenHelper {
    private static final String TABLE_VIDEOS = "videos";
    private static final String TABLE_COMMENTS = "comments";

    public Database(Context context) {
        super(context, "giveaway.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // video_id is the primary key. insert reports a clash by returning -1 instead of throwing,
        // so adding an id already stored leaves the stored row as it was.
        db.execSQL("CREATE TABLE " + TABLE_VIDEOS + " (video_id TEXT PRIMARY KEY, date TEXT, video_date TEXT, "
                + "title TEXT, descriptions TEXT, image_medium TEXT, total_commentar INTEGER, is_done INTEGER)");
        // Comments are keyed by their own id and point at their video through video_id, with no
        // constraint tying the two tables together.
        db.execSQL("CREATE TABLE " + TABLE_COMMENTS + " (comment_id TEXT PRIMARY KEY, video_id TEXT, name TEXT, "
                + "image_profile TEXT, text_content TEXT, date TEXT, is_participants INTEGER, is_winner INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addVideo(Videos videos) {
        ContentValues values = new ContentValues();
        values.put("video_id", videos.getVideo_id());
        values.put("date", videos.getDate());
        values.put("video_date", videos.getVideo_date());
        values.put("title", videos.getTitle());
        values.put("descriptions", videos.getDescriptions());
        values.put("image_medium", videos.getImage_medium());
        values.put("total_commentar", videos.getTotal_commentar());
        // Stored as 1 or 0; the readers and the is_done filters compare against exactly these
        // values.
        values.put("is_done", videos.isdone() ? 1 : 0);
        getWritableDatabase().insert(TABLE_VIDEOS, null, values);
    }

    public List<Videos> getAllActiveVideo() {
        // An empty argument array, since this selection has no placeholder.
        return getVideos("is_done = 0", new String[0]);
    }

    public List<Videos> getAllDoneVideo() {
        return getVideos("is_done = 1", new String[0]);
    }

    /** Null when no video of that id is stored. */
    public Videos getVideo(String video_id) {
        List<Videos> videos = getVideos("video_id = ?", new String[]{video_id});
        // The id is the primary key, so the list holds at most one row.
        return videos.isEmpty() ? null : videos.get(0);
    }

    public void setDone(Videos videos) {
        ContentValues values = new ContentValues();
        values.put("is_done", 1);
        // Only is_done changes; an id with no stored row updates nothing and raises no error.
        getWritableDatabase().update(TABLE_VIDEOS, values, "video_id = ?", new String[]{videos.getVideo_id()});
    }

    /** Removes the video together with its comments. */
    public void deleteVideo(Videos videos) {
        SQLiteDatabase db = getWritableDatabase();
        // Comments go first, matched by the same video_id; the two deletes are separate
        // statements.
        db.delete(TABLE_COMMENTS, "video_id = ?", new String[]{videos.getVideo_id()});
        db.delete(TABLE_VIDEOS, "video_id = ?", new String[]{videos.getVideo_id()});
    }

    /** A comment already stored keeps its row, flags included, and is not stored again. */
    public void addComments(Comments comments) {
        ContentValues values = new ContentValues();
        values.put("comment_id", comments.getComment_id());
        values.put("video_id", comments.getVideo_id());
        values.put("name", comments.getName());
        values.put("image_profile", comments.getImage_profile());
        values.put("text_content", comments.getText_content());
        values.put("date", comments.getDate());
        values.put("is_participants", comments.isIs_participants() ? 1 : 0);
        values.put("is_winner", comments.isIs_winner() ? 1 : 0);
        getWritableDatabase().insertWithOnConflict(TABLE_COMMENTS, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public List<Comments> getAllComments(String video_id) {
        return getComments("video_id = ?", video_id);
    }

    public List<Comments> getAllParticipants(String video_id) {
        // Each selection passed to getComments has exactly one placeholder, filled with the video
        // id.
        return getComments("video_id = ? AND is_participants = 1", video_id);
    }

    public List<Comments> getAllWinners(String video_id) {
        return getComments("video_id = ? AND is_winner = 1", video_id);
    }

    public void setParticipants(Comments comments) {
        setFlag(comments, "is_participants");
    }

    public void setWinners(Comments comments) {
        setFlag(comments, "is_winner");
    }

    /**
     * Sets the named flag column to 1 on the comment with this id; nothing here sets a flag back
     * to 0.
     */
    private void setFlag(Comments comments, String column) {
        ContentValues values = new ContentValues();
        values.put(column, 1);
        getWritableDatabase().update(TABLE_COMMENTS, values, "comment_id = ?", new String[]{comments.getComment_id()});
    }

    private List<Videos> getVideos(String selection, String[] args) {
        List<Videos> videos = new ArrayList<>();
        // Null columns selects every column; ordering by rowid returns rows in the order they were
        // inserted.
        Cursor cursor = getReadableDatabase().query(TABLE_VIDEOS, null, selection, args, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                // Columns are found by name, so their order in the table does not matter, and a
                // missing column throws.
                videos.add(new Videos(
                        cursor.getString(cursor.getColumnIndexOrThrow("video_id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("date")),
                        cursor.getString(cursor.getColumnIndexOrThrow("video_date")),
                        cursor.getString(cursor.getColumnIndexOrThrow("title")),
                        cursor.getString(cursor.getColumnIndexOrThrow("descriptions")),
                        cursor.getString(cursor.getColumnIndexOrThrow("image_medium")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("total_commentar")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("is_done")) == 1));
            }
        } finally {
            // Closed in finally so a throw while building an object still releases the cursor.
            cursor.close();
        }
        return videos;
    }

    private List<Comments> getComments(String selection, String video_id) {
        List<Comments> comments = new ArrayList<>();
        // The single argument fills the one placeholder in each caller's selection.
        Cursor cursor = getReadableDatabase().query(TABLE_COMMENTS, null, selection, new String[]{video_id}, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                // The constructor takes the text fifth and the date sixth.
                comments.add(new Comments(
                        cursor.getString(cursor.getColumnIndexOrThrow("comment_id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("video_id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("name")),
                        cursor.getString(cursor.getColumnIndexOrThrow("image_profile")),
                        cursor.getString(cursor.getColumnIndexOrThrow("text_content")),
                        cursor.getString(cursor.getColumnIndexOrThrow("date")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("is_participants")) == 1,
                        cursor.getInt(cursor.getColumnIndexOrThrow("is_winner")) == 1));
            }
        } finally {
            cursor.close();
        }
        return comments;
    }
}
