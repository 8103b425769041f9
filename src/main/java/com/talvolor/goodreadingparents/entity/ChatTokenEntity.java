/*
 * Bundles a chat token with class and group identifiers, a class name, and a name and avatar, all
 * as strings that are stored without checks.
 */
package com.talvolor.goodreadingparents.entity;

public class ChatTokenEntity {
    private String ChatToken;
    private String ClassId;
    private String GroupId;
    private String ClassName;
    private String Name;
    private String Avatar;

    public String getChatToken() {
        return ChatToken;
    }

    public void setChatToken(String chatToken) {
        // Setter parameters are lowercase, so they don't shadow the capitalised fields and the
        // assignment needs no this. qualifier.
        ChatToken = chatToken;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String groupId) {
        GroupId = groupId;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }
}
