/*
 * Collects the values for publishing a skill as a Serializable bean: title and detail text, a list
 * of album strings, a float price, and service, location and schedule fields. Unlike Product, the
 * field names use lowercase with underscores, so the accessor names carry the underscores too, as
 * in getLocale_city. Every setter uses this. because its parameter has the same name as its field.
 */
package com.fenronix.model;

import java.io.Serializable;
import java.util.List;

/**
 * 发布技能上传服务器需要的数据
 */

public class PublishInfo implements Serializable{
    private String title;
    private String detail;
    /**
     * Stays null until set. setAlbum stores the caller's list, and getAlbum returns that same
     * reference, so edits on either side show in both.
     */
    private List<String> album;
    /**
     * Defaults to 0.0 when never set. A float keeps only about seven significant digits, so 19.99f
     * is stored as the nearest binary value, although toString still prints 19.99.
     */
    private float price;
    /**
     * Headcount and hours are Strings here, so any numeric check needs parsing.
     */
    private String service_headcount;
    private String service_hour;
    private String locale_province;
    private String locale_city;
    private String locale_text;
    private String locale_grid;
    private String locale_snapshot_url;
    private String schedule_type;
    private String schedule_detail;

    public List<String> getAlbum() {
        return album;
    }

    public String getDetail() {
        return detail;
    }

    public String getLocale_city() {
        return locale_city;
    }

    public String getLocale_grid() {
        return locale_grid;
    }

    public String getLocale_province() {
        return locale_province;
    }

    public String getLocale_snapshot_url() {
        return locale_snapshot_url;
    }

    public String getLocale_text() {
        return locale_text;
    }

    public float getPrice() {
        return price;
    }

    public String getSchedule_detail() {
        return schedule_detail;
    }

    public String getSchedule_type() {
        return schedule_type;
    }

    public String getService_headcount() {
        return service_headcount;
    }

    public String getService_hour() {
        return service_hour;
    }

    public String getTitle() {
        return title;
    }

    public void setAlbum(List<String> album) {
        this.album = album;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setLocale_city(String locale_city) {
        this.locale_city = locale_city;
    }

    public void setLocale_grid(String locale_grid) {
        this.locale_grid = locale_grid;
    }

    public void setLocale_province(String locale_province) {
        this.locale_province = locale_province;
    }

    public void setLocale_snapshot_url(String locale_snapshot_url) {
        this.locale_snapshot_url = locale_snapshot_url;
    }

    public void setLocale_text(String locale_text) {
        this.locale_text = locale_text;
    }

    /**
     * Without this. the assignment would set the parameter to itself and leave the field
     * unchanged.
     */
    public void setPrice(float price) {
        this.price = price;
    }

    public void setSchedule_detail(String schedule_detail) {
        this.schedule_detail = schedule_detail;
    }

    public void setSchedule_type(String schedule_type) {
        this.schedule_type = schedule_type;
    }

    public void setService_headcount(String service_headcount) {
        this.service_headcount = service_headcount;
    }

    public void setService_hour(String service_hour) {
        this.service_hour = service_hour;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Prints price without quotes because it is a float, so an unset price reads price=0.0.
        // String fields are quoted, and unset ones read 'null'.
        return "PublishInfo{" +
                "title='" + title + '\'' +
                ", detail='" + detail + '\'' +
                ", album=" + album +
                ", price=" + price +
                ", service_headcount='" + service_headcount + '\'' +
                ", service_hour='" + service_hour + '\'' +
                ", locale_province='" + locale_province + '\'' +
                ", locale_city='" + locale_city + '\'' +
                ", locale_text='" + locale_text + '\'' +
                ", locale_grid='" + locale_grid + '\'' +
                ", locale_snapshot_url='" + locale_snapshot_url + '\'' +
                ", schedule_type='" + schedule_type + '\'' +
                ", schedule_detail='" + schedule_detail + '\'' +
                '}';
    }
}
