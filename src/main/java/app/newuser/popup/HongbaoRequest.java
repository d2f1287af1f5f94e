/*
 * Requests the new-user red envelope for one uid and keeps the answer in public fields that the
 * popup reads. When a reply arrives, onResult records the uid locally. Errno 0 with a data object
 * updates the wallet balance, fills the amounts and sets status 2, and a nonzero errno sets status
 * 3. Every answer then hands this request to the callback, with true if a reply arrived and false
 * if not.
 */
package app.newuser.popup;

import app.reward.wallet.WalletManager;
import core.framework.function.stats.EventTracker;
import lib.core.net.request.BaseRequest;
import app.framework.base.storage.Prefs;
import framework.utils.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

// 新用户红包请求
public class HongbaoRequest extends BaseRequest {

    /**
     * Both amounts keep their 0 default unless a reply has errno 0 and a data object.
     */
    public int changeAmount = 0;//提示文字-零钱
    public double changeAmountMoney = 0;//提示文字-现金
    public int status = -1;//-1 - 未请求；2 - 下发成功；3 - 下发失败
    public String uid;

    public MainPopupCallback callback;

    public HongbaoRequest(String uid, MainPopupCallback callback, NewUserPopState state) {
        this.uid = uid;
        this.callback = callback;
    }

    @Override
    public String getApiName() {
        return "newUserHongbao";
    }

    @Override
    public JSONObject getParams() {
        return new JSONObject() {{
            try {
                // org.json drops a key whose value is null, so a null uid sends an empty object.
                put("user_id", uid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }};
    }

    @Override
    public boolean onResult(final boolean ok, final JSONObject result) {
        Logger.e("newPop", ok + ", result: " + (result == null ? "null" : result.toString()));
        if (ok && result != null) {
            // 记录已请求过的uid
            Prefs.putString("tag_uid_mark",
                    Prefs.getString("tag_uid_mark", "", "newuserpopconfig") + uid, "newuserpopconfig");
            // A reply without errno reads as -1 and so takes the failure branch.
            int errno = result.optInt("errno", -1);
            //errno不为0才是真error
            if (errno == 0) {
                // json结果data中获取结果
                JSONObject data = result.optJSONObject("data");
                if (data != null) {
                    long sumMoney = data.optLong("qianbao_balance", 0);
                    WalletManager.Holder.instance.updateBalance(sumMoney);
                    //提示文字：零钱
                    changeAmount = data.optInt("qianbao_change_amount", 0);
                    //提示文字：现金
                    changeAmountMoney = data.optDouble("change_amount_money", 0);
                    //状态：下发成功
                    status = 2;
                    EventTracker.getInstance().onEvent("money", "suc_reward_0.3");

                }
            } else {
                //状态：下发失败
                status = 3;
            }
            // The callback gets true whether errno is 0 or not, and errno 0 without data leaves
            // status at -1, so the receiver must read status to tell the outcomes apart.
            if (callback != null) {
                //直接弹窗
                callback.showRewardDialog(true, this);
            }
        } else {
            if (callback != null) {
                //直接弹窗
                callback.showRewardDialog(false, this);
            }
        }
        return true;
    }
}
