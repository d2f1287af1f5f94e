// Stand-in for the cleaning SDK's TrashClearUtils (com.qihoo.cleandroid): sums a scan's items.
package com.qihoo.cleandroid.sdk.i.trashclear;

import com.qihoo.cleandroid.sdk.ResultSummaryInfo;

import java.util.List;

public class TrashClearUtils {

    public static ResultSummaryInfo getResultInfo(List<TrashInfo> categoryList) {
        ResultSummaryInfo info = new ResultSummaryInfo();
        if (categoryList == null) {
            return info;
        }
        synchronized (categoryList) {
            for (TrashInfo trash : categoryList) {
                info.count++;
                info.size += trash.size;
                if (trash.isSelected) {
                    info.selectedSize += trash.size;
                }
            }
        }
        return info;
    }
}
