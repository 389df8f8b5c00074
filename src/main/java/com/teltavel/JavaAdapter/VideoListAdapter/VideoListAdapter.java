/*
 * Binds a list of Videos to RecyclerView rows that show a shortened title, a status label and a
 * thumbnail, with a row click and a separate options button. getItemViewType marks non-null
 * entries as VIEW_TYPE_ITEM, which onCreateViewHolder inflates from video_list. onBindViewHolder
 * fills the row at that index. Both clicks go to the VideoListAdapterListener given through
 * setListener, which has to be set before any row is tapped.
 */
package com.teltavel.JavaAdapter.VideoListAdapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teltavel.Database.Videos;
import com.teltavel.R;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int VIEW_TYPE_ITEM = 1;

    private List<Videos> videosList;
    private VideoListAdapterListener listener;
    private Activity activity;

    public interface VideoListAdapterListener {
        public void onVideoClickListener(Videos video);
        public void onVideoOptionsClickListener(View view, Videos video);
    }

    public VideoListAdapter(RecyclerView recyclerView, Activity activity, List<Videos> videosList) {
        this.activity = activity;
        this.videosList = videosList;
    }

    public void setListener(VideoListAdapterListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(activity).inflate(R.layout.video_list, parent, false);
            return new VideoViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position != RecyclerView.NO_POSITION) {
            if (holder instanceof VideoViewHolder) {
                final Videos videos = videosList.get(position);
                VideoViewHolder viewHolder = (VideoViewHolder) holder;

                //  SET PROFILE
                String title = videos.getTitle().length() >= 30 ? videos.getTitle().substring(0, 30) + "..." : videos.getTitle();
                viewHolder.title.setText(title);
                viewHolder.status.setText(videos.isdone() ? "Completed" : "Ongoing");
                Glide.with(activity).load(videos.getImage_medium()).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher_round).error(R.mipmap.ic_launcher_round).centerCrop()).into(viewHolder.image);

                //  CLICK LISTENER
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is called without a null check, so setListener must have
                        // run before the first tap.
                        listener.onVideoClickListener(videos);
                    }
                });

                //  CLICK OPTIONS
                viewHolder.options.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tapped options view is passed along as well, so the listener knows
                        // which view was pressed and which video it belongs to.
                        listener.onVideoOptionsClickListener(view, videos);
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return videosList.get(position) == null ? 0 : VIEW_TYPE_ITEM;
    }


    @Override
    public int getItemCount() {
        return videosList.size();
    }
}
