/*
 * Loads the done videos once in onCreate into a list that the adapter shares, and receives the
 * adapter's row and options taps through the listener interface. A tap, or the detail item of the
 * options menu, opens DetailHistory with the video id as its "video_id" extra. Deleting asks for
 * confirmation in a full-screen dialog. It then reloads the same list object in place, notifies
 * the adapter and updates the empty view.
 */
package com.teltavel;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.teltavel.Database.Database;
import com.teltavel.Database.Videos;
import com.teltavel.DetailHistory.DetailHistory;
import com.teltavel.JavaAdapter.VideoListAdapter.VideoListAdapter;
import com.teltavel.JavaAdapter.WrapContentLinearLayoutManager;

import java.util.List;

/**
 * Lists the done videos; a tap opens their detail, and the options offer detail and delete.
 */
public class History extends AppCompatActivity implements VideoListAdapter.VideoListAdapterListener {
    private Database database = new Database(History.this);
    /**
     * The adapter holds this same list object, so changes must be made in place rather than by
     * assigning a new list.
     */
    private List<Videos> videosList;
    private VideoListAdapter adapter;
    private View empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        // Read only here; the list is not reloaded when the screen resumes.
        videosList = database.getAllDoneVideo();
        empty = findViewById(R.id.empty);
        RecyclerView recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        adapter = new VideoListAdapter(recyclerView, this, videosList);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        setLayoutEmpty();
    }

    private void setLayoutEmpty() {
        // Shown only when the list is empty, so this runs after every change to the list.
        empty.setVisibility(videosList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onVideoClickListener(Videos obj) {
        Intent i = new Intent(History.this, DetailHistory.class);
        i.putExtra("video_id", obj.getVideo_id());
        startActivity(i);
    }

    @Override
    public void onVideoOptionsClickListener(View view, final Videos obj) {
        PopupMenu popup = new PopupMenu(this, view);
        // Reuses the options menu of active videos.
        popup.getMenuInflater().inflate(R.menu.menu_video_active, popup.getMenu());
        // A done video can not be set done again.
        popup.getMenu().removeItem(R.id.action_set_done);
        popup.show();
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_show_detail) {
                    onVideoClickListener(obj);
                }
                else if (item.getItemId() == R.id.action_delete) {
                    final Dialog dialog_delete = new Dialog(History.this, R.style.MyDialogFullScreen);
                    dialog_delete.setContentView(R.layout.custom_dialog_delete_video);
                    dialog_delete.findViewById(R.id.image).setVisibility(View.GONE);
                    dialog_delete.findViewById(R.id.BTNNo).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog_delete.dismiss();
                        }
                    });
                    dialog_delete.findViewById(R.id.BTNYes).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // deleteVideo also removes the video's stored comments.
                            database.deleteVideo(obj);
                            // Clearing and refilling keeps the adapter's reference valid, then
                            // notifyDataSetChanged redraws every row.
                            videosList.clear();
                            videosList.addAll(database.getAllDoneVideo());
                            adapter.notifyDataSetChanged();
                            dialog_delete.dismiss();
                            // Runs after the reload so the empty view matches the new list.
                            setLayoutEmpty();
                        }
                    });
                    dialog_delete.show();
                }
                // True for every item, marking the click as handled even when no branch matched.
                return true;
            }
        });
    }
}
