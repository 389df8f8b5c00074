/*
 * Holds one stored video: its id, two date strings, title, description, thumbnail link, a comment
 * count and a done flag. Fields are set once by the constructor and read through getters.
 * VideoListAdapter shortens the title and turns the done flag into a status label.
 */
package com.teltavel.Database;

public class Videos {

    private String video_id, date, video_date, title, descriptions, image_medium;
    private int total_commentar;
    /**
     * There is no setter, so a changed status needs a new Videos object.
     */
    private boolean is_done;

    public Videos(String video_id, String date, String video_date, String title, String descriptions, String image_medium, int total_commentar, boolean is_done) {
        this.video_id = video_id;
        this.date = date;
        this.video_date = video_date;
        this.title = title;
        this.descriptions = descriptions;
        this.image_medium = image_medium;
        this.total_commentar = total_commentar;
        this.is_done = is_done;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getDate() {
        return date;
    }

    public String getVideo_date() {
        return video_date;
    }

    public String getTitle() {
        return title;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public String getImage_medium() {
        return image_medium;
    }

    /**
     * Backs the list's status text: true shows "Completed" and false shows "Ongoing".
     */
    public boolean isdone() {
        return is_done;
    }

    /**
     * The video's comment count as the API gave it when the video was added.
     */
    public int getTotal_commentar() {
        return total_commentar;
    }

    @Override
    public String toString() {
        return "Videos{" +
                "video_id='" + video_id + '\'' +
                ", date='" + date + '\'' +
                ", video_date='" + video_date + '\'' +
                ", title='" + title + '\'' +
                ", descriptions='" + descriptions + '\'' +
                ", image_medium='" + image_medium + '\'' +
                ", total_commentar=" + total_commentar +
                ", is_done=" + is_done +
                '}';
    }
}
