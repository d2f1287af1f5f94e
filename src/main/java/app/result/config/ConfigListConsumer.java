/*
 * Receives the loaded entry list and stores it in the manager's configList. It replaces any
 * earlier list and runs on whatever thread the subscription observes on.
 */
package app.result.config;

import java.util.List;

/**
 * 配置列表处理
 */
public class ConfigListConsumer implements io.reactivex.functions.Consumer<List<ResultListItem>> {

    public final ResultAdManager resultManager;

    public ConfigListConsumer(ResultAdManager resultManager) {
        this.resultManager = resultManager;
    }

    @Override
    public void accept(List<ResultListItem> configItemList) throws Exception {
        resultManager.configList = configItemList;
    }
}
