/*
 * Mutable record with name, news, number, xueyuan and time fields. All are text except the number.
 */
package com.ixritor.zlys.bean;

public class HBean {

    private String name;
    private String news;
    /**
     * An int that defaults to 0 when unset. Every other field here defaults to null.
     */
    private int number;
    private String xueyuan;
    private String time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNews() {
        return news;
    }

    public void setNews(String news) {
        this.news = news;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getXueyuan() {
        return xueyuan;
    }

    public void setXueyuan(String xueyuan) {
        this.xueyuan = xueyuan;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
