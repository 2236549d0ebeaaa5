/*
 * Data holder that the database maps promotion package records onto. price is a whole number,
 * duration is the text shown to users, and durationDays is the numeric length.
 */
package com.velreto.localguide.Model;

/**
 * One promotion package of promotions; price is in rupees.
 */
public class Package {
    private String id;
    private String name;
    private int price;
    private String duration;
    /**
     * Kept apart from duration so code can compute with a day count while showing the text as
     * written.
     */
    private int durationDays;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getDurationDays() {
        return durationDays;
    }

    public void setDurationDays(int durationDays) {
        this.durationDays = durationDays;
    }
}
