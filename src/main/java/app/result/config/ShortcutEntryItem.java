/*
 * Describes one shortcut row on a result page: its icon, texts, the action string naming the
 * feature it opens, and the done event that goes with that action. Items come from the flat
 * constructor, from JSON config, or from the factory methods, which buildEntries combines into a
 * fixed list for each result type. intentForAction and the JSON constructor each switch on the
 * same action strings, one to pick a screen and one to pick a done event; an action missing from
 * either gets a null Intent or a null done event. For the download action the JSON also yields an
 * ApkDownloadInfo, which DownloadClickListener uses to start the download.
 */
package app.result.config;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galneto.cleaner.business.activity.MessageBoxOpenActivity;
import com.galneto.cleaner.business.app.activity.AppNecessaryActivity;
import com.galneto.cleaner.business.clean.CoolingDownActivity;
import com.galneto.cleaner.business.clean.DeepClearActivity;
import com.galneto.cleaner.business.clean.MemoryBoostActivity;
import com.galneto.cleaner.business.clean.QQCleanActivity;
import com.galneto.cleaner.business.clean.TorveVanActivity;
import com.galneto.cleaner.business.clean.TrashCleanActivity;
import com.galneto.cleaner.business.clean.WxCleanActivity;
import com.galneto.cleaner.business.shortcuts.OneKeyShortCutActivity;
import com.galneto.cleaner.business.speed.SpeedBenchActivity;
import com.galneto.cleaner.home.MainActivity;
import com.galneto.extreme.R;
import com.ludashi.function.watchdog.permission.ui.AbsOneKeyPermissionActivity;

import app.speed.check.RecentTaskChecker;
import appbase.env.runtime.global.AppGlobals;
import app.base.function.permission.check.DeviceUtils;
import feature.download.model.ApkDownloadInfo;
import feature.download.model.DownloadPage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Also the parent of AdPositionItem, which reuses these fields but reports its own item type.
 */
public class ShortcutEntryItem extends ResultListItem {
    /**
     * 快捷入口图标资源id
     */
    public int iconRes;
    /**
     * 快捷入口标题
     */
    public String title;
    /**
     * 快捷入口描述
     */
    public String desc;
    /**
     * 快捷入口按钮文案
     */
    public String btnText;
    /**
     * 动作标识
     */
    public String action;
    /**
     * 完成事件
     */
    public String doneEvent;
    /**
     * 图片地址
     */
    public String imgUrl;
    /**
     * 链接地址
     */
    public String url;
    /**
     * 点击是否使用系统浏览器
     */
    public boolean useSystemWeb;
    /**
     * No constructor here sets it, so it starts false.
     */
    public boolean exposureTracked;
    /**
     * apk信息
     */
    public ApkDownloadInfo apkInfo;

    /**
     * Leaves every field at its default; AdPositionItem's constructor relies on this one
     * implicitly.
     */
    public ShortcutEntryItem() {
    }

    // 从外部传入配置, 平铺式
    public ShortcutEntryItem(String action, int iconRes, String title, String desc, String btnText, String doneEvent) {
        // Stores the values as given, with no check that action and doneEvent belong together; the
        // factory methods below pass matching pairs.
        this.action = action;
        this.iconRes = iconRes;
        this.title = title;
        this.desc = desc;
        this.btnText = btnText;
        this.doneEvent = doneEvent;
    }

    // 从Json生成
    public ShortcutEntryItem(JSONObject ad) {
        // A null object leaves the item blank: iconRes is 0 and every string is null, including
        // action, which intentForAction cannot take.
        if (ad == null) {
            return;
        }
        // JSON rows always get the default icon resource, since the JSON carries no icon id.
        iconRes = R.drawable.result_item_icon_default;
        // optString returns an empty string, not null, for a missing key, so the switch below
        // never sees null and a missing action falls to default.
        action = ad.optString("action");
        imgUrl = ad.optString("imgUrl");
        title = ad.optString("title");
        desc = ad.optString("desc");
        btnText = ad.optString("btnText");
        url = ad.optString("url");
        // useSystemWeb stays true unless the JSON explicitly sets it false.
        useSystemWeb = ad.optBoolean("useSystemWeb", true);

        // Maps the action to the same done event the factory methods use; for example trash_clean
        // gives clean_done. Unknown actions, download and one_key_cooling get null.
        switch (action) {
            case "deep_clean":
                doneEvent = "deepclean_done";
                break;
            case "cooling":
                doneEvent = "cooling_done";
                break;
            case "trash_clean":
                doneEvent = "clean_done";
                break;
            case "phone_speed":
                doneEvent = "speed_done";
                break;
            case "one_key_speed":
                doneEvent = "quick_speed_done";
                break;
            case "notification_clean":
                doneEvent = "pushclean_done";
                break;
            case "supper_cooling":
                doneEvent = "super_cooling_done";
                break;
            case "super_trash_clean":
                doneEvent = "super_clean_done";
                break;
            // 微信、QQ、APP必备和重复文件动作处理
            case "wx_clean":
                doneEvent = "wechat_done";
                break;
            case "qq_clean":
                doneEvent = "qq_done";
                break;
            case "necessary_app":
                doneEvent = "appneeds_done";
                break;
            case "repeat_file":
                // repeat_file reports the bare event name done.
                doneEvent = "done";
                break;
            case "speed_5g":
                doneEvent = "speedtest_done";
                break;
            case "tab_make_money":
                doneEvent = "money_done";
                break;
            default:
                doneEvent = null;
                break;
        }
        // Only download items read apkInfo. When that object is missing the constructor returns
        // early with apkInfo left null, but all text fields are already set.
        if (TextUtils.equals("download", action)) {
            final JSONObject apkObj = ad.optJSONObject("apkInfo");
            if (apkObj == null) return;
            // Builds the download record tagged with the result page; any missing key becomes an
            // empty string. Note that the JSON key sigMD5 fills sigMd5.
            ApkDownloadInfo apkDownloadInfo = new ApkDownloadInfo(apkObj.optString("id"),
                    apkObj.optString("packageName"),
                    apkObj.optString("apkUrl"), DownloadPage.PAGE_RESULT);
            // DownloadClickListener puts this name into its toast text.
            apkDownloadInfo.name = apkObj.optString("name");
            apkDownloadInfo.logoUrl = apkObj.optString("logoUrl");
            apkDownloadInfo.sigMd5 = apkObj.optString("sigMD5");
            apkDownloadInfo.size = apkObj.optString("size");
            apkInfo = apkDownloadInfo;
        }
    }

    /**
     * Maps an action to the Intent of the screen it opens, or null when no case matches, as for
     * download or an empty action. action must not be null, because a switch on a null String
     * throws NullPointerException. one_key_speed and one_key_cooling open the same shortcut screen
     * with 0 and 1; supper_cooling and super_trash_clean open the one-key permission screen with
     * src_cool or src_clean.
     */
    public static Intent intentForAction(String action) {
        Intent intent = null;
        switch (action) {
            case "deep_clean":
                intent = DeepClearActivity.createIntent();
                break;
            case "cooling":
                intent = CoolingDownActivity.createIntent();
                break;
            case "phone_speed":
                intent = MemoryBoostActivity.createIntent();
                break;
            case "trash_clean":
                intent = TrashCleanActivity.createIntent();
                break;
            case "wx_clean":
                intent = WxCleanActivity.createIntent();
                break;
            case "qq_clean":
                intent = QQCleanActivity.createIntent();
                break;
            case "supper_cooling":
                intent = AbsOneKeyPermissionActivity.createIntent("src_cool");
                break;
            case "super_trash_clean":
                intent = AbsOneKeyPermissionActivity.createIntent("src_clean");
                break;
            case "one_key_speed":
                intent = OneKeyShortCutActivity.createIntent(0);
                break;
            case "one_key_cooling":
                intent = OneKeyShortCutActivity.createIntent(1);
                break;
            case "notification_clean":
                intent = MessageBoxOpenActivity.createIntent();
                break;
            case "speed_5g":
                // Only these two screens take a Context, and they are given AppGlobals.context.
                intent = SpeedBenchActivity.createIntent(AppGlobals.context);
                break;
            case "repeat_file":
                intent = TorveVanActivity.createIntent(AppGlobals.context);
                break;
            case "necessary_app":
                intent = AppNecessaryActivity.createIntent();
                break;
            case "tab_make_money":
                intent = MainActivity.createTabIntent(3);
                break;
            default:
                break;
        }
        return intent;
    }

    // 手机加速
    public static ShortcutEntryItem createPhoneSpeed(Context context) {
        // Each factory builds a new item on every call. It pairs an action with its icon, three
        // string resources and the done event the JSON constructor maps to that action, so items
        // built either way report the same event.
        return new ShortcutEntryItem("phone_speed", R.drawable.result_entry_icon_phone_boost,
                context.getString(R.string.common_result_boost_title),
                context.getString(R.string.common_result_boost_desc),
                context.getString(R.string.common_result_boost_btn),
                "speed_done");
    }

    /**
     * 常规清理
     */
    public static ShortcutEntryItem createTrashClean(Context context) {
        return new ShortcutEntryItem("trash_clean", R.drawable.result_entry_icon_trash_clean,
                context.getString(R.string.common_result_trash_clean_title),
                context.getString(R.string.common_result_trash_clean_desc),
                context.getString(R.string.common_result_trash_clean_btn),
                "clean_done");
    }

    // 普通CPU降温
    public static ShortcutEntryItem createCooling(Context context) {
        return new ShortcutEntryItem("cooling", R.drawable.monitor_item_one_key_cooling,
                context.getString(R.string.common_result_cooling_title),
                context.getString(R.string.common_result_cooling_desc),
                context.getString(R.string.common_result_cooling_btn),
                "cooling_done");
    }

    // 超级CPU降温
    public static ShortcutEntryItem createSuperCooling(Context context) {
        // The action string is supper_cooling, the spelling that both intentForAction and the JSON
        // switch match.
        return new ShortcutEntryItem("supper_cooling", R.drawable.monitor_item_super_cooling,
                context.getString(R.string.common_result_super_cooling_title),
                context.getString(R.string.common_result_super_cooling_desc),
                context.getString(R.string.common_result_super_cooling_btn),
                "super_cooling_done");
    }

    // 深度清理
    public static ShortcutEntryItem createDeepClean(Context context) {
        return new ShortcutEntryItem("deep_clean", R.drawable.monitor_item_super_clean,
                context.getString(R.string.common_result_deep_boost_title),
                context.getString(R.string.common_result_deep_boost_desc),
                context.getString(R.string.common_result_deep_boost_btn),
                "deepclean_done");
    }

    /**
     * 超级清理
     */
    public static ShortcutEntryItem createSuperTrashClean(Context context) {
        return new ShortcutEntryItem("super_trash_clean", R.drawable.result_entry_icon_super_clean,
                context.getString(R.string.common_result_super_clean_title),
                context.getString(R.string.common_result_super_clean_desc),
                context.getString(R.string.common_result_super_clean_btn),
                "super_clean_done");
    }

    /**
     * 一键加速
     */
    public static ShortcutEntryItem createOneKeySpeed(Context context) {
        return new ShortcutEntryItem("one_key_speed", R.drawable.monitor_item_speed,
                context.getString(R.string.common_result_one_key_boost_title),
                context.getString(R.string.common_result_one_key_boost_desc),
                context.getString(R.string.common_result_one_key_boost_btn),
                "quick_speed_done");
    }

    /**
     * 微信清理
     */
    public static ShortcutEntryItem createWxClean(Context context) {
        return new ShortcutEntryItem("wx_clean", R.drawable.result_entry_icon_wx,
                context.getString(R.string.common_result_wx_clean_title),
                context.getString(R.string.common_result_wx_clean_desc),
                context.getString(R.string.common_result_wx_clean_btn),
                "wechat_done");
    }

    /**
     * 消息盒子
     */
    public static ShortcutEntryItem createNotificationClean(Context context) {
        return new ShortcutEntryItem("notification_clean", R.drawable.result_entry_icon_notification_clean,
                context.getString(R.string.common_result_fast_clean_title),
                context.getString(R.string.common_result_fast_clean_desc),
                context.getString(R.string.common_result_fast_clean_btn),
                "pushclean_done");
    }

    // 按结果页类型生成快捷入口列表
    public static List<ResultListItem> buildEntries(Context context, int type) {
        // Returns a new list, empty rather than null for any type without a case; the order of the
        // adds is the row order. Types 1 to 7 each give six entries, type 11 gives three and type
        // 14 gives four.
        List<ResultListItem> entries = new ArrayList<>();

        switch (type) {
            case 1:
                entries.add(ShortcutEntryItem.createCooling(context));
                entries.add(ShortcutEntryItem.createPhoneSpeed(context));
                entries.add(ShortcutEntryItem.createDeepClean(context));
                entries.add(ShortcutEntryItem.createWxClean(context));
                entries.add(ShortcutEntryItem.createNotificationClean(context));
                entries.add(ShortcutEntryItem.createSuperTrashClean(context));
                break;
            case 2:
                entries.add(ShortcutEntryItem.createWxClean(context));
                entries.add(ShortcutEntryItem.createTrashClean(context));
                entries.add(ShortcutEntryItem.createCooling(context));
                entries.add(ShortcutEntryItem.createPhoneSpeed(context));
                entries.add(ShortcutEntryItem.createSuperTrashClean(context));
                entries.add(ShortcutEntryItem.createNotificationClean(context));
                break;
            case 3:
                // QQ clean and one-key cooling have no factory and are built inline.
                // one_key_cooling gets an empty done event here, while the JSON constructor would
                // give it null.
                ShortcutEntryItem qqShortcut = new ShortcutEntryItem(
                        "qq_clean",
                        R.drawable.result_entry_cion_qq,
                        context.getString(R.string.common_result_qq_clean_title),
                        context.getString(R.string.common_result_qq_clean_desc),
                        context.getString(R.string.common_result_qq_clean_btn),
                        "qq_done");
                entries.add(qqShortcut);
                entries.add(ShortcutEntryItem.createTrashClean(context));
                entries.add(ShortcutEntryItem.createCooling(context));
                ShortcutEntryItem oneKeyShortcut = new ShortcutEntryItem(
                        "one_key_cooling",
                        R.drawable.result_entry_icon_one_key_cooling,
                        context.getString(R.string.common_result_one_key_cooling_title),
                        context.getString(R.string.common_result_one_key_cooling_desc),
                        context.getString(R.string.common_result_one_key_cooling_btn),
                        "");
                entries.add(oneKeyShortcut);
                entries.add(ShortcutEntryItem.createOneKeySpeed(context));
                entries.add(ShortcutEntryItem.createSuperTrashClean(context));
                break;
            case 4:
                entries.add(ShortcutEntryItem.createTrashClean(context));
                entries.add(ShortcutEntryItem.createCooling(context));
                entries.add(ShortcutEntryItem.createSuperCooling(context));
                entries.add(ShortcutEntryItem.createPhoneSpeed(context));
                entries.add(ShortcutEntryItem.createDeepClean(context));
                entries.add(ShortcutEntryItem.createSuperTrashClean(context));
                break;
            case 5:
                entries.add(ShortcutEntryItem.createTrashClean(context));
                entries.add(ShortcutEntryItem.createDeepClean(context));
                entries.add(ShortcutEntryItem.createCooling(context));
                entries.add(ShortcutEntryItem.createSuperCooling(context));
                entries.add(ShortcutEntryItem.createWxClean(context));
                entries.add(ShortcutEntryItem.createNotificationClean(context));
                break;
            case 6:
                entries.add(ShortcutEntryItem.createTrashClean(context));
                entries.add(ShortcutEntryItem.createPhoneSpeed(context));
                entries.add(ShortcutEntryItem.createDeepClean(context));
                entries.add(ShortcutEntryItem.createOneKeySpeed(context));
                entries.add(ShortcutEntryItem.createNotificationClean(context));
                entries.add(ShortcutEntryItem.createSuperTrashClean(context));
                break;
            case 7:
                entries.add(ShortcutEntryItem.createTrashClean(context));
                entries.add(ShortcutEntryItem.createCooling(context));
                entries.add(ShortcutEntryItem.createSuperCooling(context));
                entries.add(ShortcutEntryItem.createPhoneSpeed(context));
                entries.add(ShortcutEntryItem.createOneKeySpeed(context));
                entries.add(ShortcutEntryItem.createSuperTrashClean(context));
                break;
            case 11:
                entries.add(ShortcutEntryItem.createCooling(context));
                entries.add(ShortcutEntryItem.createNotificationClean(context));
                entries.add(ShortcutEntryItem.createPhoneSpeed(context));
                break;
            case 14:
                entries.add(ShortcutEntryItem.createCooling(context));
                entries.add(ShortcutEntryItem.createTrashClean(context));
                entries.add(ShortcutEntryItem.createNotificationClean(context));
                entries.add(ShortcutEntryItem.createPhoneSpeed(context));
                break;
            case 15:
                entries.add(ShortcutEntryItem.createTrashClean(context));
                entries.add(ShortcutEntryItem.createPhoneSpeed(context));
                // Type 15 drops super cooling or one-key speed when the device checks say to hide
                // them, so it yields four to six entries. With both hidden it is trash clean,
                // phone speed, cooling and wx clean.
                if (!DeviceUtils.shouldHideSuperCooling()) {
                    entries.add(ShortcutEntryItem.createSuperCooling(context));
                }
                if (!RecentTaskChecker.shouldHideSpeedEntry()) {
                    entries.add(ShortcutEntryItem.createOneKeySpeed(context));
                }
                entries.add(ShortcutEntryItem.createCooling(context));
                entries.add(ShortcutEntryItem.createWxClean(context));
                break;
            default:
                break;
        }
        return entries;
    }

    /**
     * Replaces the base no-op with another no-op that AdPositionItem inherits, so releasing an ad
     * row leaves its ad alive; BannerAdController destroys ads through adsByPosition instead.
     */
    @Override
    public void release() {
    }

    @Override
    public int getItemType() {
        // Plain shortcut rows are type 4099; AdPositionItem overrides this with 4097.
        return 4099;
    }
}
