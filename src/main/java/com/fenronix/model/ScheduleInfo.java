/*
 * Pairs a page index with a list of DateInfo entries. A fresh instance has pageIndex 0 and a null
 * list, and toString then prints ScheduleInfo{pageIndex=0, dateInfo=null}.
 */
package com.fenronix.model;

import java.util.List;

public class ScheduleInfo {
    private int pageIndex;
    private List<DateInfo> dateInfo;

    public List<DateInfo> getDateInfo() {
        return dateInfo;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setDateInfo(List<DateInfo> dateInfo) {
        this.dateInfo = dateInfo;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public String toString() {
        return "ScheduleInfo{" +
                "pageIndex=" + pageIndex +
                ", dateInfo=" + dateInfo +
                '}';
    }
}
