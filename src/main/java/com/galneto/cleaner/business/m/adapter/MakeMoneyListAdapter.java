/*
 * Turns each task into a row with a title, an optional description and an optional action text.
 * Sign-in, section subtitle, video group and invite rows each have their own fixed texts. Any
 * other item is treated as an ad task, whose description and action depend on its reward, daily
 * counts, cooldown and DetailedTask extras. A view is hidden whenever its text ends up empty or
 * null.
 */
package com.galneto.cleaner.business.m.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.galneto.extreme.R;
import com.ludashi.framework.adapter.BaseQuickAdapter;
import com.ludashi.framework.adapter.BaseViewHolder;

import java.util.List;

import app.task.reward.AdTask;
import app.task.reward.BaseTask;
import app.task.reward.DetailedTask;
import app.task.reward.InviteFriendsTask;
import app.task.reward.SignInTask;
import app.task.reward.SubtitleTask;
import app.task.reward.VideoTaskGroup;

/**
 * The earn-money task list: one row per task, with its title, its reward or state and the button
 * text that tells what a tap does.
 */
public class MakeMoneyListAdapter extends BaseQuickAdapter<BaseTask, BaseViewHolder> {

    public MakeMoneyListAdapter(List<BaseTask> data) {
        super(R.layout.item_money_task, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BaseTask item, int position) {
        Context context = helper.itemView.getContext();
        String title;
        String desc = "";
        // Null means the row shows no action; subtitle rows keep it that way.
        String action = null;
        if (item instanceof SignInTask) {
            SignInTask task = (SignInTask) item;
            title = context.getString(R.string.mm_sign_in_title);
            desc = context.getString(R.string.mm_sign_in_days, task.signDays);
            action = context.getString(task.todaySigned ? R.string.mm_signed : R.string.mm_sign_in_go);
        } else if (item instanceof SubtitleTask) {
            // Subtitle index 0 heads the daily tasks; any other index heads the rest.
            title = context.getString(((SubtitleTask) item).index == 0 ? R.string.mm_subtitle_daily : R.string.mm_subtitle_more);
        } else if (item instanceof VideoTaskGroup) {
            // Counts the videos that have not reached their daily limit; the group shows the done
            // text only when that count is 0.
            int left = 0;
            for (AdTask video : ((VideoTaskGroup) item).tasks) {
                left += video.isDailyLimitReached() ? 0 : 1;
            }
            title = context.getString(R.string.mm_video_group);
            desc = context.getString(R.string.mm_video_group_desc, left);
            action = context.getString(left > 0 ? R.string.mm_task_go : R.string.mm_task_done);
        } else if (item instanceof InviteFriendsTask) {
            title = context.getString(R.string.mm_invite_friends);
            // The description is taken as it comes, and a null or empty value hides the view.
            desc = ((InviteFriendsTask) item).extraInfo;
            action = context.getString(R.string.mm_invite_go);
        } else {
            // Every item that is not one of the types above must be an AdTask, because the cast is
            // unchecked.
            AdTask task = (AdTask) item;
            title = task.name;
            desc = context.getString(R.string.mm_task_reward, task.rewardLubi);
            // A DetailedTask's own description goes in front of the reward text, separated by two
            // spaces.
            if (task instanceof DetailedTask && !TextUtils.isEmpty(((DetailedTask) task).description)) {
                desc = ((DetailedTask) task).description + "  " + desc;
            }
            // The done and maximum counts for the day are added only when the task has a daily cap
            // above 0.
            if (task.dayMaxTimes > 0) {
                desc += "  " + context.getString(R.string.mm_task_count, task.dayDoneTimes, task.dayMaxTimes);
            }
            // The action is chosen in order: the daily limit comes first, then a running cooldown,
            // then the task's own button tips, then the default go text.
            if (task.isDailyLimitReached()) {
                action = context.getString(R.string.mm_task_done);
            } else if (task.cooldownLeft > 0) {
                action = context.getString(R.string.mm_task_cooldown, task.cooldownLeft);
            } else if (task instanceof DetailedTask && !TextUtils.isEmpty(((DetailedTask) task).buttonTips)) {
                action = ((DetailedTask) task).buttonTips;
            } else {
                action = context.getString(R.string.mm_task_go);
            }
        }
        helper.setText(R.id.tv_task_title, title);
        helper.setText(R.id.tv_task_desc, desc);
        // For example, an invite task with empty extraInfo shows no description line.
        helper.getView(R.id.tv_task_desc).setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        helper.setText(R.id.tv_task_action, action);
        helper.getView(R.id.tv_task_action).setVisibility(action == null ? View.GONE : View.VISIBLE);
    }
}
