// Stand-in for RongCloud IMLib 2.x's Discussion (cn.rongcloud.sdk, not served here): a discussion
// group's id and name, which nothing here reads, so they are not kept.
package io.rong.imlib.model;

public class Discussion {

    public Discussion(String id, String name) {
    }
}
