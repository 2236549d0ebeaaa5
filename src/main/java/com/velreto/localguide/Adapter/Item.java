/*
 * Plain data holder that the Firebase database maps listing records onto through
 * getValue(Item.class). The mapping needs the implicit no-argument constructor and matches record
 * keys to these setters. FeaturedListing and UserListing extend it, so the grid adapters can show
 * any of them.
 */
package com.velreto.localguide.Adapter;

import java.util.List;

/**
 * One listing record of listings/<location>/<category>/<id>, as the grids show it.
 */
public class Item {
    /**
     * Callers fill this from the record's key, e.g. h1 for listings/Pune/Hotels/h1.
     */
    private String id;
    private String name;
    private String description;
    /**
     * May be null or empty when the record has no imageUrls; ItemAdapter then loads no picture.
     */
    private List<String> imageUrls;
    /**
     * Callers set category and location from the record's path segments, e.g. Hotels and Pune.
     */
    private String category;
    private String location;
    private String call;
    private String website;
    private String userId;
    private float rating;
    private String price;
    private String facebook;
    private String whatsapp;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setCall(String call) {
        this.call = call;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public void setWhatsapp(String whatsapp) {
        this.whatsapp = whatsapp;
    }
}
