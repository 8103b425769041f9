// Stand-in for RongCloud IMLib 2.x's Conversation (cn.rongcloud.sdk, not served here): only its
// ConversationType, whose getName() is the lower-case name used in the conversation URIs
// (rong://<package>/conversation/<name>).
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {

    public enum ConversationType {
        PRIVATE,
        GROUP;

        public String getName() {
            return name().toLowerCase(Locale.US);
        }
    }
}
