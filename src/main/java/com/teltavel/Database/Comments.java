/*
 * Holds one stored comment on a video: who wrote it, its text and date, and two flags that mark
 * whether it counts as a participant entry and whether it won. Values are set once in the
 * constructor and are only read back through getters. CommentarListAdapter reads the name, text,
 * date and image to fill a row.
 */
package com.teltavel.Database;

public class Comments {

    private String comment_id, video_id, name, image_profile, date, text_content;
    private boolean is_participants, is_winner;

    /**
     * In the parameter list, text_content comes before date, which differs from the field order.
     * Swapping those two arguments would store the text as the date without any error.
     */
    public Comments(String comment_id, String video_id, String name, String image_profile, String text_content , String date, boolean is_participants, boolean is_winner) {
        this.comment_id = comment_id;
        this.video_id = video_id;
        this.name = name;
        this.image_profile = image_profile;
        this.date = date;
        this.text_content = text_content;
        this.is_participants = is_participants;
        this.is_winner = is_winner;
    }

    public String getComment_id() {
        return comment_id;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getName() {
        return name;
    }

    public String getImage_profile() {
        return image_profile;
    }

    public String getDate() {
        return date;
    }

    public String getText_content() {
        return text_content;
    }

    public boolean isIs_participants() {
        return is_participants;
    }

    public boolean isIs_winner() {
        return is_winner;
    }

    @Override
    public String toString() {
        return "Comments{" +
                "comment_id='" + comment_id + '\'' +
                ", video_id='" + video_id + '\'' +
                ", name='" + name + '\'' +
                ", image_profile='" + image_profile + '\'' +
                ", date='" + date + '\'' +
                ", text_content='" + text_content + '\'' +
                ", is_participants=" + is_participants +
                ", is_winner=" + is_winner +
                '}';
    }
}
