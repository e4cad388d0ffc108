/*
 * Holds a user's remaining count of each of four gift kinds and the time they were last set to
 * defaults. GiftFragment stores it as Gson JSON in shared preferences.
 */
package com.sylelio.liveshow.liveShow.bean;

public class GiftBean {
    /**
     * Epoch milliseconds. Counts are reset to defaults when this falls on a different calendar day
     * than today.
     */
    long editTime;
    int thumbCount;
    int breadCount;
    int coffeeCount;
    int medalCount;

    public long getEditTime() {
        return editTime;
    }

    public void setEditTime(long editTime) {
        this.editTime = editTime;
    }

    public int getThumbCount() {
        return thumbCount;
    }

    public void setThumbCount(int thumbCount) {
        this.thumbCount = thumbCount;
    }

    public int getBreadCount() {
        return breadCount;
    }

    public void setBreadCount(int breadCount) {
        this.breadCount = breadCount;
    }

    public int getCoffeeCount() {
        return coffeeCount;
    }

    public void setCoffeeCount(int coffeeCount) {
        this.coffeeCount = coffeeCount;
    }

    public int getMedalCount() {
        return medalCount;
    }

    public void setMedalCount(int medalCount) {
        this.medalCount = medalCount;
    }
}
