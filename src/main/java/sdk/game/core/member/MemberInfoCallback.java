package sdk.game.core.member;

/**
 * The end of a member info refresh: whether the vip state changed, whether new info arrived, the
 * server's code (-1 when it could not be reached) and when it ended.
 */
public interface MemberInfoCallback {

    void onResult(boolean changed, boolean updated, int code, long time);
}
