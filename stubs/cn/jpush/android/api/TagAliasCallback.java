// Stand-in for JPush's TagAliasCallback (cn.jiguang.sdk:jpush, not served here): told the result
// of JPushInterface.setAliasAndTags, code 0 meaning success, with the alias and tags it was for.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
