/*
 * Describes one story as a Serializable bean. Ids, title, term, times, counts and URLs are
 * Strings, alongside a list of ImageTextDetail content and one Author. Getters return the stored
 * references and setters overwrite them without checks. Serializing a Story writes its content
 * list and its author with it, and because StoryComment holds a Story, each serialized comment
 * carries a whole Story.
 */
package com.fenronix.model;

import java.io.Serializable;
import java.util.List;

public class Story implements Serializable {
    private String StoryId;
    private String Term;
    private String Title;
    /**
     * Stays null until setContent runs. getContent returns this same list, so changes a caller
     * makes show up in this Story.
     */
    private List<ImageTextDetail> Content;
    /**
     * The field has the same name as its type. The accessors spell out com.fenronix.model.Author,
     * which in a type position compiles the same as the simple name.
     */
    private Author Author;
    private String CoverImageURL;
    /**
     * VisitCount, LikeCount and CommentCount are Strings, so any increment means parsing, adding
     * and converting back to text, for example "41" to "42".
     */
    private String VisitCount;
    private String LikeCount;
    private String CommentCount;
    private String AddTime;
    private String WeChatShareLink;
    private String VideoURL;
    private String VideoCoverURL;

    public String getAddTime() {
        return AddTime;
    }

    public com.fenronix.model.Author getAuthor() {
        return Author;
    }

    public String getCommentCount() {
        return CommentCount;
    }

    public List<ImageTextDetail> getContent() {
        return Content;
    }

    public String getCoverImageURL() {
        return CoverImageURL;
    }

    public String getLikeCount() {
        return LikeCount;
    }

    public String getStoryId() {
        return StoryId;
    }

    public String getTerm() {
        return Term;
    }

    public String getTitle() {
        return Title;
    }

    public String getVideoCoverURL() {
        return VideoCoverURL;
    }

    public String getVideoURL() {
        return VideoURL;
    }

    public String getVisitCount() {
        return VisitCount;
    }

    public String getWeChatShareLink() {
        return WeChatShareLink;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    /**
     * Inside the method body the bare name Author refers to this field, not to the type.
     */
    public void setAuthor(com.fenronix.model.Author author) {
        Author = author;
    }

    public void setCommentCount(String commentCount) {
        CommentCount = commentCount;
    }

    public void setContent(List<ImageTextDetail> content) {
        Content = content;
    }

    public void setCoverImageURL(String coverImageURL) {
        CoverImageURL = coverImageURL;
    }

    public void setLikeCount(String likeCount) {
        LikeCount = likeCount;
    }

    public void setStoryId(String storyId) {
        StoryId = storyId;
    }

    public void setTerm(String term) {
        Term = term;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setVideoCoverURL(String videoCoverURL) {
        VideoCoverURL = videoCoverURL;
    }

    public void setVideoURL(String videoURL) {
        VideoURL = videoURL;
    }

    public void setVisitCount(String visitCount) {
        VisitCount = visitCount;
    }

    public void setWeChatShareLink(String weChatShareLink) {
        WeChatShareLink = weChatShareLink;
    }

    @Override
    public String toString() {
        // Content prints each element inside brackets through its own toString, and Author prints
        // through its own toString, or as null when unset. A fresh Story prints every String field
        // as 'null'.
        return "Story{" +
                "StoryId='" + StoryId + '\'' +
                ", Term='" + Term + '\'' +
                ", Title='" + Title + '\'' +
                ", Content=" + Content +
                ", Author=" + Author +
                ", CoverImageURL='" + CoverImageURL + '\'' +
                ", VisitCount='" + VisitCount + '\'' +
                ", LikeCount='" + LikeCount + '\'' +
                ", CommentCount='" + CommentCount + '\'' +
                ", AddTime='" + AddTime + '\'' +
                ", WeChatShareLink='" + WeChatShareLink + '\'' +
                ", VideoURL='" + VideoURL + '\'' +
                ", VideoCoverURL='" + VideoCoverURL + '\'' +
                '}';
    }
}
