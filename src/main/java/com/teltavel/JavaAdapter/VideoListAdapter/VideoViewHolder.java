/*
 * Caches the title, status, round image and options views of one video row so binding needs no new
 * lookups.
 */
package com.teltavel.JavaAdapter.VideoListAdapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltavel.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of one video row, looked up once per inflated row.
 */
public class VideoViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private so the adapter in this package fills them directly; each is null if the row
     * lacks that id.
     */
    TextView title, status;
    CircleImageView image;
    ImageView options;

    public VideoViewHolder( @NonNull View itemView ) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
        status = itemView.findViewById(R.id.status);
        image = itemView.findViewById(R.id.image);
        options = itemView.findViewById(R.id.options);
    }
}
