/*
 * Caches the name, text, date and round avatar views of one comment row so binding needs no new
 * lookups.
 */
package com.teltavel.JavaAdapter.CommentsListAdapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.teltavel.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of one comment row, looked up once per inflated row.
 */
public class CommentarViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private so the adapter in this package fills them directly; each is null if the row
     * lacks that id.
     */
    TextView username, text, date;
    CircleImageView image;

    public CommentarViewHolder( @NonNull View itemView ) {
        super(itemView);
        username = itemView.findViewById(R.id.username);
        text = itemView.findViewById(R.id.text);
        date = itemView.findViewById(R.id.date);
        image = itemView.findViewById(R.id.image);
    }
}
