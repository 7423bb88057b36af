/*
 * Pairs an int date index with a list of selected indexes and prints them for logging.
 */
package com.fenronix.model;

import java.util.List;

public class DateInfo {
    private int dateIndex;
    private List<Integer> selectedIndex;
    
    public int getDateIndex() {
        return dateIndex;
    }

 
    public List<Integer> getSelectedIndex() {
        return selectedIndex;
    }

    public void setDateIndex(int dateIndex) {
        this.dateIndex = dateIndex;
    }

    public void setSelectedIndex(List<Integer> selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Joins the selected indexes, each followed by a slash: [2, 5] gives "2/5/", and an empty list
     * gives an empty string. selectedIndex must be set before toString, which calls this.
     */
    private String info(){
        StringBuilder sb = new StringBuilder();
        for(int i=0;i<selectedIndex.size();i++) {
            sb.append(String.valueOf(selectedIndex.get(i))+"/");
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return "DateInfo{" +
                "dateIndex=" + dateIndex +
                ", selectedIndex=" + info() +
                '}';
    }
}
