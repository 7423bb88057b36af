/*
 * Links a comment's text and time to its Author and to the Story it belongs to, through plain
 * getters and setters. It does not override toString. Serializing it also writes the full
 * referenced Story along with that story's content.
 */
package com.fenronix.model;

import java.io.Serializable;

public class StoryComment implements Serializable {
    private String AddTime;
    private Author Author;
    private String Content;
    private Story Story;

    public String getAddTime() {
        return AddTime;
    }

    public com.fenronix.model.Author getAuthor() {
        return Author;
    }

    public String getContent() {
        return Content;
    }

    public com.fenronix.model.Story getStory() {
        return Story;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public void setAuthor(com.fenronix.model.Author author) {
        Author = author;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setStory(com.fenronix.model.Story story) {
        Story = story;
    }
}
