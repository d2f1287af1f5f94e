/*
 * Inflates the result header layout and, inside the constructor alone, fills its title and
 * subtitle from the extras according to the result type. The constructor first binds the views
 * onto the ResultHeader fields. It then takes one branch per type: junk-clean types, boost,
 * cooling, notification cleanup, deep optimization, duplicate files and install packages. Any
 * other type keeps the layout's own text. Most branches end by pointing the subtitle at more
 * features. The cooling branch with hot items instead hands the title to the header's countdown.
 */
package app.ui.result;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galneto.extreme.R;
import com.qihoo.cleandroid.sdk.utils.FormatUtils;

import common.util.StringUtils;
import module.sdk.ui.base.utils.CollectionUtils;

public abstract class ResultHeaderBase {

    public Context context;
    public View rootView;
    public int resultType;
    public Bundle extras;


    public boolean destroyed;


    public ResultHeaderBase(Context context, ViewGroup container, int resultType, Bundle extras) {
        this.context = context;
        this.resultType = resultType;
        this.extras = extras;
        // With attachToRoot false, rootView comes back unattached even though container supplies
        // its layout params.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_common_result_header, container, false);
        // The view fields live on the ResultHeader subclass, so this object must be one; they are
        // bound here before any branch writes to them.
        ResultHeader header = (ResultHeader) this;
        header.finishIcon = rootView.findViewById(R.id.iv_finish_icon);
        header.titleView = rootView.findViewById(R.id.tv_title);
        header.subTitleView = rootView.findViewById(R.id.tv_sub_title);
        header.mountainIcon = rootView.findViewById(R.id.iv_ice_mountain);


        // 垃圾清理类结果
        if (resultType == 1 || resultType == 2 || resultType == 3 || resultType == 11) {
            // Types 1, 2, 3 and 11 share this branch; a missing size reads as 0 and shows the
            // nothing-cleaned title.
            long junkCleanSize = extras.getLong("extra_trash_size", 0);
            if (junkCleanSize > 0) {
                String sizeStr = FormatUtils.formatTrashSize(junkCleanSize);
                header.titleView.setText(context.getString(R.string.common_result_clean_finish, sizeStr));


                // 清理结果
                if (resultType == 1) {
                    // 清理了多少首铃声（3.5M一首）
                    int mp3Count = (int) (junkCleanSize / (3.5 * 1024 * 1024));
                    // Songs are counted at 3.5 MiB, which is 3,670,016 bytes. So 10,485,760 bytes
                    // gives 2.857, truncated to 2, and the return skips the generic subtitle
                    // below. Under 3,670,016 bytes the count is 0 and the generic text is used.
                    if (mp3Count > 0) {
                        header.subTitleView.setText(context.getString(R.string.common_result_clean_song_count, mp3Count));
                        return;
                    }
                }
            } else {
                header.titleView.setText(R.string.common_result_no_finish);
            }

            // Reached by every path of this branch except a positive song count.
            header.subTitleView.setText(R.string.common_result_more_func);

        } else if (resultType == 5) {
            // 手机加速
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // android O手机显示杀死了多少个
                // On Android O and later the title reports stopped apps; with a positive count the
                // subtitle is hidden rather than filled.
                int killCount = extras.getInt("extra_boost_total_release_count", 0);
                if (killCount > 0) {
                    header.titleView.setText(context.getString(R.string.common_result_phone_boost_app, killCount));
                    header.subTitleView.setVisibility(View.GONE);
                } else {
                    header.titleView.setText(R.string.common_result_phone_boosted_finish);
                    header.subTitleView.setText(R.string.common_result_more_func);
                }
            } else {
                // 8.0之前显示减小了多少内存占用
                // 手机加速
                long boostTotalReleasedFreedsize = extras.getLong("extra_boost_released_freedsize", 0);
                // Before O the title reports freed memory instead. The percent subtitle is set
                // only when positive, otherwise the subtitle keeps its layout text.
                if (boostTotalReleasedFreedsize > 0) {
                    String sizeStr = FormatUtils.formatTrashSize(boostTotalReleasedFreedsize);
                    header.titleView.setText(context.getString(R.string.common_result_phone_boost_size, sizeStr));
                    float percent = extras.getFloat("extra_boost_released_percent", 0);
                    if (percent > 0) {
                        header.subTitleView.setText(context.getString(R.string.common_result_phone_boost_percent, percent));
                    }
                } else {
                    header.titleView.setText(R.string.common_result_phone_boosted_finish);
                    header.subTitleView.setText(R.string.common_result_more_func);

                }
            }


        } else if (resultType == 6) {
            // 手机降温
            header.mountainIcon.setVisibility(View.VISIBLE);

            int hotCount = extras.getInt("extra_hot_count", 0);

            if (hotCount > 0) {
                // With at least one hot item the title is left to the 60-second countdown, which
                // writes it on each tick; the subtitle says to wait.
                header.countdown = header.new CoolingCountdown(60);
                header.countdown.start();
                header.subTitleView.setText(R.string.common_result_cooling_wait);
            } else {
                header.titleView.setText(R.string.common_result_cooling_project);
                header.subTitleView.setText(R.string.common_result_more_func);
            }

              // The fan icon is set for cooling whether or not a countdown runs.
              header.finishIcon.setImageResource(R.drawable.result_cooling_fans_icon);
        } else if (resultType == 4) {


            // 通知栏消息清理
            int notificationCount = extras.getInt("extra_notification_count", 0);
            // Zero and negative counts both show the no-message title.
            if (notificationCount <= 0) {
                header.titleView.setText(R.string.common_result_no_msg);
            } else {
                header.titleView.setText(context.getString(R.string.common_result_msg_cleaned, notificationCount));
            }
            header.subTitleView.setText(R.string.common_result_more_func);
        } else if (resultType == 7) {
            long deepOptimizationSize = extras.getLong("extra_deep_clean_trash_size", 0);
            String sizeStr;
            String unit;
            // 不足 1GB 时以 MB 显示
            if (deepOptimizationSize < 1073741824L) {
                sizeStr = (deepOptimizationSize / 1024 / 1024) + "";
                unit = "MB";
            } else {
                sizeStr = CollectionUtils.toGbString(deepOptimizationSize, false);
                unit = "GB";
            }
            if (deepOptimizationSize > 0) {
                header.titleView.setText(context.getString(R.string.common_result_optimize_deeply_done, sizeStr, unit));
            } else {
                // Exactly zero means nothing needed optimizing; a negative size picks the no-space
                // text.
                header.titleView.setText(context.getString(deepOptimizationSize == 0 ? R.string.common_result_no_need_optimize_deeply : R.string.common_result_no_space_deeply));
            }
            header.subTitleView.setText(R.string.common_result_more_func);

        } else if (resultType == 14) {
            int repeatFileGroupCount = extras.getInt("extra_repeat_file_group", 0);
            long repeatFileTrashSize = extras.getLong("extra_repeat_file_trash_size", 0);
            // The group count, not the size, decides which title is shown; the size is only
            // formatted for display.
            if (repeatFileGroupCount > 0) {
                header.titleView.setText(context.getString(R.string.repeat_trash_cleaned_size, repeatFileGroupCount, CollectionUtils.formatSize(repeatFileTrashSize, false)));
            } else {
                header.titleView.setText(R.string.repeat_trash_empty);
            }
            header.subTitleView.setText(R.string.common_result_more_func);

        } else if (resultType == 15) {
            // 安装包清理
            if (extras.containsKey("extra_install_pkg_delete_count")) {
                int delCount = extras.getInt("extra_install_pkg_delete_count", 0);
                long delSize = extras.getLong("extra_install_pkg_delete_size", 0);
                if (delCount != 0) {
                    // Count and size are both passed as strings: the count through concat with an
                    // empty string, the formatted size through string concatenation.
                    header.titleView.setText(context.getString(R.string.install_pkg_delete_count, StringUtils.concat(delCount, ""), CollectionUtils.formatSize(delSize, false) + ""));
                } else {
                    header.titleView.setText(context.getString(R.string.common_result_cleaned_installation_package));
                }
            } else {
                header.titleView.setText(context.getString(R.string.common_result_cleaned));
            }
            header.subTitleView.setText(R.string.common_result_more_func);
        }

    }


}
