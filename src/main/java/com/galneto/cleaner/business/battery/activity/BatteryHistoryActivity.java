package com.galneto.cleaner.business.battery.activity;

import com.ludashi.function.battery.activity.BaseBatteryHistoryActivity;

// 电池历史记录Activity
public class BatteryHistoryActivity extends BaseBatteryHistoryActivity {

}
