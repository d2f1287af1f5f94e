/*
 * Fetches the shortcut entries for one result type, emits them as a single list and then
 * completes. Each element of the response's resultPageConfig array becomes one ShortcutEntryItem,
 * in array order. When there is no response, or the array is missing or empty, the list is built
 * from local entries for the same type.
 */
package app.result.config;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.net.config.ServerConfig;
import appbase.env.runtime.global.AppGlobals;
import framework.net.module.ModuleRequester;

/**
 * 配置列表加载
 */
public class ConfigListLoader implements io.reactivex.ObservableOnSubscribe<List<ResultListItem>> {

    public final int resultType;

    public ConfigListLoader(ResultAdManager resultAdManager, int resultType) {
        this.resultType = resultType;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<List<ResultListItem>> emitter) throws Exception {
        List<ResultListItem> configList = null;
        // This is a synchronous request that returns the parsed JSON or null. ResultAdManager runs
        // this subscribe on the io scheduler.
        JSONObject jsonObject = ModuleRequester.request(null, ServerConfig.host, new PageTypeConfigRequest(resultType));
        if (jsonObject != null) {
            JSONArray jsonArray = jsonObject.optJSONArray("resultPageConfig");
            if (jsonArray != null && jsonArray.length() > 0) {
                configList = new ArrayList<>(jsonArray.length());
                for (int i = 0; i < jsonArray.length(); i++) {
                    // optJSONObject returns null for an element that is not an object. That null
                    // is passed on as it is.
                    configList.add(new ShortcutEntryItem(jsonArray.optJSONObject(i)));
                }
            }
        }
        if (configList == null) {
            // 服务器没有下发配置，则使用本地配置兜底
            configList = ShortcutEntryItem.buildEntries(AppGlobals.context, resultType);
        }
        emitter.onNext(configList);
        emitter.onComplete();
    }
}
