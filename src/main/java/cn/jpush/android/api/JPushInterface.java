package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.jpush.android.JPushConfig;
import cn.jpush.android.service.PushService;
import cn.jpush.android.service.ServiceInterface;
import cn.jpush.android.util.AppStateHelper;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

// The calls the app makes to the push SDK.
public final class JPushInterface {
    /**
     * Starts at 0, and incrementAndGet makes the first request id 1.
     */
    private static final AtomicLong requestIds = new AtomicLong();
    /**
     * Open requests by id. Each entry stays until its result arrives.
     */
    private static final Map<Long, TagAliasRequest> requests = new ConcurrentHashMap<Long, TagAliasRequest>();
    /**
     * 0 means not shown. elapsedRealtime counts from boot, so a wall-clock change doesn't distort
     * the shown time.
     */
    private static long resumedAt;

    private JPushInterface() {
    }

    // Starts the push service when the manifest names an app key.
    public static void init(Context context) {
        if (JPushConfig.init(context)) {
            context.startService(new Intent(context, PushService.class));
        }
    }

    // Asks the push service to set the alias and the tags; the callback gets the result.
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        long requestId = requestIds.incrementAndGet();
        // Stored before the request goes out, so an early result still finds it.
        requests.put(requestId, new TagAliasRequest(alias, tags, callback));
        // The tags go as one comma-joined string. Null tags stay null, not an empty string.
        ServiceInterface.setAliasAndTags(context, requestId, alias, tags == null ? null : TextUtils.join(",", tags));
    }

    // The result of a tag and alias request: the server's code, or 6002 when it timed out.
    public static void onTagAliasResult(long requestId, int code) {
        // remove makes each callback run at most once. A repeated or unknown id is ignored.
        TagAliasRequest request = requests.remove(requestId);
        if (request != null) {
            request.callback.gotResult(code, request.alias, request.tags);
        }
    }

    // The app's page is shown from now on.
    public static void onResume(Context context) {
        resumedAt = SystemClock.elapsedRealtime();
    }

    // The app's page is hidden: keeps how long it was shown, for StatisticsHelper's report.
    public static void onPause(Context context) {
        // A pause without a resume, or a second pause, adds nothing.
        if (resumedAt != 0L) {
            AppStateHelper.addShownTime(context, SystemClock.elapsedRealtime() - resumedAt);
            resumedAt = 0L;
        }
    }

    private static final class TagAliasRequest {
        final String alias;
        final Set<String> tags;
        final TagAliasCallback callback;

        TagAliasRequest(String alias, Set<String> tags, TagAliasCallback callback) {
            this.alias = alias;
            this.tags = tags;
            this.callback = callback;
        }
    }
}
