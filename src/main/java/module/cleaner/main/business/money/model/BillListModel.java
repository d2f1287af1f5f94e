package module.cleaner.main.business.money.model;

import android.view.View;

import com.galneto.cleaner.business.m.CoinBillListActivity;
import com.galneto.extreme.R;
import com.ludashi.framework.adapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.framework.common.network.batch.ConfigRequest;
import app.net.config.ServerConfig;
import app.task.reward.LubiRecord;
import modules.shared.framework.net.http.HttpRequester;

/**
 * The coin bill: the records of this device's coin changes, newest first, loaded from the
 * coin-task server ("billList") one page at a time. The answer reads
 * {"records": [{"lubi_change_amount", "desc", "date"}, ...], "has_more": bool}.
 */
public class BillListModel {

    public Listener listener;
    /** The next page to load, from 0. */
    public int page;

    /** Loads the next page and hands it to the listener on the main thread. */
    public void loadData() {
        HttpRequester.request(null, ServerConfig.taskApiUrl, new ConfigRequest() {
            @Override
            public String getModuleName() {
                return "billList";
            }

            @Override
            public JSONObject getParams() {
                return TaskCenter.params("page", page);
            }

            @Override
            public boolean onResponse(boolean success, JSONObject data) {
                List<LubiRecord> records = null;
                if (success) {
                    records = new ArrayList<>();
                    JSONArray array = data.optJSONArray("records");
                    for (int i = 0; array != null && i < array.length(); i++) {
                        records.add(new LubiRecord(array.optJSONObject(i)));
                    }
                    page++;
                }
                if (listener != null) {
                    listener.onBillsLoaded(records, success && data.optBoolean("has_more", false));
                }
                return success;
            }
        });
    }

    /** The bill list screen. */
    public interface Listener {

        /**
         * Shows a loaded page (records null when it failed) on the bill list screen: the list
         * while it has records, else the hint saying there are none or that loading failed.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        default void onBillsLoaded(List<LubiRecord> records, boolean more) {
            CoinBillListActivity screen = (CoinBillListActivity) this;
            BaseQuickAdapter adapter = screen.adapter;
            if (records != null) {
                adapter.data.addAll(records);
            }
            adapter.nextLoadEnable = more;
            adapter.setData(adapter.data);
            boolean empty = adapter.data.isEmpty();
            screen.billList.setVisibility(empty ? View.GONE : View.VISIBLE);
            screen.hintView.setVisibility(empty ? View.VISIBLE : View.GONE);
            screen.hintIcon.clearAnimation();
            screen.hintIcon.setVisibility(View.GONE);
            screen.hintTips.setVisibility(View.VISIBLE);
            screen.hintTips.setText(records == null ? R.string.ui_base_network_error : R.string.mm_bill_empty);
        }
    }
}
