/*
 * Holds one book tag as an id string and a display name, with plain accessors and no checks.
 */
package com.talvolor.goodreadingparents.entity;

public class BookAddTagEntity {

    /**
     * BookTagId : 1b7928b3eaca439fa3ea4cac25f95968
     * TagName : 成长
     */

    private String BookTagId;
    private String TagName;

    public String getBookTagId() {
        return BookTagId;
    }

    public void setBookTagId(String BookTagId) {
        this.BookTagId = BookTagId;
    }

    public String getTagName() {
        return TagName;
    }

    public void setTagName(String TagName) {
        this.TagName = TagName;
    }
}
