package com.velreto.localguide.Model;

/**
 * One entry of categories: its name is also the category key under listings/<location>.
 */
public class Category {
    private String name;
    private String icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
