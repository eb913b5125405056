package cn.jpush.android.api;

import java.util.Set;

// Answers JPushInterface.setAliasAndTags: 0 when it was set, 6002 when the request timed out.
public interface TagAliasCallback {
    /**
     * The alias and tags are those the request was made with, not what the server holds.
     */
    void gotResult(int code, String alias, Set<String> tags);
}
