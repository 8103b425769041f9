/*
 * Immutable pair fixed by the constructor, one per picker page; nothing changes name or avatar
 * afterwards.
 */
package com.talvolor.goodreadingparents.entity;

/**
 * One page of the parent-role picker: the role name and its avatar as a drawable resource id.
 */
public class ParentAvatarEntity {

    private String name;
    /**
     * Int resource id, stored exactly as passed in.
     */
    private int avatar;

    public ParentAvatarEntity(String name, int avatar) {
        this.name = name;
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public int getAvatar() {
        return avatar;
    }
}
