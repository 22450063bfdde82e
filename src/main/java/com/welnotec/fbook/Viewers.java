package com.welnotec.fbook;

/**
 * One profile viewer row: the name, the photo URL that Picasso loads, the time text and the view
 * id that decides the row's lock tier in ItemAdapter1.
 */
public class Viewers {
    private String name;
    private String image;
    private String time;
    /**
     * This is the viewer's index in the loaded array; testActivity picks the product by it at 25,
     * 50 and 100.
     */
    private int viewid;

    public Viewers(String name, String image, String time, int viewid) {
        this.name = name;
        this.image = image;
        this.time = time;
        this.viewid = viewid;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getTime() {
        return time;
    }

    public int getViewid() {
        return viewid;
    }
}
