/*
 * Binds a list of Comments to winner rows: getItemViewType marks each non-null entry as an item
 * row, onCreateViewHolder inflates the winners_list layout for that type, and onBindViewHolder
 * fills in the name and loads the profile image with Glide. The adapter reads the list it was
 * given directly, so the row count and contents follow that list.
 */
package com.teltavel.JavaDialogWinnerAdapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teltavel.Database.Comments;
import com.teltavel.R;

import java.util.List;

public class WinnerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int VIEW_TYPE_ITEM = 1;
    private Activity activity;
    private List<Comments> commentsList;

    public WinnerListAdapter( RecyclerView recyclerView, Activity activity, List<Comments> commentsList ) {

        this.activity = activity;
        this.commentsList = commentsList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType ) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(activity).inflate(R.layout.winners_list, parent, false);
            return new WinnerItemViewHolder(view);

        }
        return null;
    }

    @Override
    public void onBindViewHolder( @NonNull RecyclerView.ViewHolder viewHolder, int position ) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (viewHolder instanceof WinnerItemViewHolder) {

            Comments cmt = commentsList.get(position);

            WinnerItemViewHolder holder = (WinnerItemViewHolder) viewHolder;
            holder.username.setText(cmt.getName());
            // Glide shows the round launcher icon while the image loads and when loading fails,
            // and centre-crops the result into the circular view.
            Glide.with(activity).load(cmt.getImage_profile()).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher_round).error(R.mipmap.ic_launcher_round).centerCrop()).into(holder.image);

        }
    }

    @Override
    public int getItemViewType( int position ) {
        // A null entry gets type 0, which onCreateViewHolder does not inflate; any other entry
        // gets VIEW_TYPE_ITEM.
        return commentsList.get(position) == null ? 0 : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return commentsList.size();
    }

}
