/*
 * Binds a list of Comments to RecyclerView rows, each showing the author's name, comment text,
 * date and profile picture. getItemViewType tags non-null entries as VIEW_TYPE_ITEM, and
 * onCreateViewHolder inflates commentar_list_view for that type. onBindViewHolder then fills the
 * row from the comment at the same index. A caller may register a CommentarListAdapterListener
 * through setListener to learn which comment was tapped; without one, taps are ignored.
 */
package com.teltavel.JavaAdapter.CommentsListAdapter;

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

public class CommentarListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int VIEW_TYPE_ITEM = 1;

    private List<Comments> commentsList;
    private CommentarListAdapterListener listener;
    private Activity activity;

    public interface CommentarListAdapterListener {
        public void onCommentarClickListener(Comments comments);
    }

    public CommentarListAdapter(RecyclerView recyclerView, Activity activity, List<Comments> commentsList) {
        this.activity = activity;
        // The list is kept by reference, not copied, so changes the caller makes to it show up
        // once the RecyclerView is told to refresh.
        this.commentsList = commentsList;
    }

    public void setListener(CommentarListAdapterListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(activity).inflate(R.layout.commentar_list_view, parent, false);
            return new CommentarViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position != RecyclerView.NO_POSITION) {
            if (holder instanceof CommentarViewHolder) {
                final Comments comments = commentsList.get(position);
                CommentarViewHolder viewHolder = (CommentarViewHolder) holder;

                //  SET PROFILE
                viewHolder.username.setText(comments.getName());
                viewHolder.text.setText(comments.getText_content());
                viewHolder.date.setText(comments.getDate());
                // The launcher icon stands in while the picture loads and again if loading fails.
                // centerCrop fills the image view.
                Glide.with(activity).load(comments.getImage_profile()).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher_round).error(R.mipmap.ic_launcher_round).centerCrop()).into(viewHolder.image);

                //  CLICK LISTENER
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(comments != null) {
                            if (listener != null) {
                                listener.onCommentarClickListener(comments);
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return commentsList.get(position) == null ? 0 : VIEW_TYPE_ITEM;
    }


    @Override
    public int getItemCount() {
        return commentsList.size();
    }
}
