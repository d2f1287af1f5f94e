/*
 * Holds the last successful membership answer in a volatile field, so every thread sees the newest
 * one. refreshMemberInfo answers at once from that cache, unless forced or the cache is empty.
 * Otherwise it fetches on a background thread and swaps in a successful answer. It then reports on
 * the main thread whether vip changed, whether anything arrived, the server's code and the time.
 */
package sdk.game.core.member;

import com.cmcm.cmgame.membership.bean.MemberInfoRes;

import org.json.JSONObject;

import framework.thread.MainThread;
import module.common.base.thread.BackgroundThread;
import sdk.game.core.common.CommonUtils;

/**
 * The user's membership as the game server last told it.
 */
public final class MemberInfoManager {

    public static final String MODULE = "cmMemberInfo";

    private static volatile MemberInfoRes memberInfo;

    private MemberInfoManager() {
    }

    /** Null until the server has answered once. */
    public static MemberInfoRes getMemberInfo() {
        return memberInfo;
    }

    /**
     * Asks the server again (or, unless force, answers from what is known) and tells callback on
     * the main thread.
     */
    public static void refreshMemberInfo(final MemberInfoCallback callback, boolean force) {
        if (!force && memberInfo != null) {
            // This cached path runs on the caller's thread, not the main thread. It reports code
            // 0, with nothing changed or updated.
            callback.onResult(false, false, 0, System.currentTimeMillis());
            return;
        }
        BackgroundThread.get().post(new Runnable() {
            @Override
            public void run() {
                MemberInfoRes res = CommonUtils.request(MODULE, new JSONObject(), MemberInfoRes.class);
                final boolean updated = res != null && res.isSuccessful();
                // Gives -1 when there was no answer or no common part; otherwise the server's ret
                // value, even for an unsuccessful answer.
                final int code = res == null || res.getRespCommon() == null ? -1 : res.getRespCommon().getRet();
                boolean changed = false;
                if (updated) {
                    MemberInfoRes old = memberInfo;
                    // The first successful answer always counts as a change; after that, only a
                    // flipped vip flag does. For example, old vip false and new vip true gives
                    // changed true.
                    changed = old == null || old.isVip() != res.isVip();
                    memberInfo = res;
                }
                final boolean vipChanged = changed;
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(vipChanged, updated, code, System.currentTimeMillis());
                    }
                });
            }
        });
    }
}
