/*
 * Groups a list of classmate entries of type BookInfoEntity.ReadClassmatesBean under one title.
 * The list is kept as passed, so a null list or later changes to the caller's list show through
 * getAvatarLists.
 */
package com.talvolor.goodreadingparents.entity;

import java.util.List;

public class AvatarEntity {

    private String title;
    private List<BookInfoEntity.ReadClassmatesBean> avatarLists;

    public AvatarEntity(String title, List<BookInfoEntity.ReadClassmatesBean> avatarLists) {
        this.title = title;
        this.avatarLists = avatarLists;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<BookInfoEntity.ReadClassmatesBean> getAvatarLists() {
        return avatarLists;
    }

    public void setAvatarLists(List<BookInfoEntity.ReadClassmatesBean> avatarLists) {
        this.avatarLists = avatarLists;
    }
}
