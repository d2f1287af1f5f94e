/*
 * Checks where the result list adapter places an article ad item and which insertions it reports.
 * With the list holding a text item, an ad position item of type 2 must go to index 0. After the
 * list is reset to one shortcut entry, another such item must be appended, giving two items. An
 * observer records the start of each inserted range, so the expected [0, 1] shows each insert was
 * notified at the row it used.
 */
package com.galneto.cleaner.business.result.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.result.config.AdPositionItem;
import app.result.config.ResultListItem;
import app.result.config.ShortcutEntryItem;
import app.result.config.TextItem;

@RunWith(RobolectricTestRunner.class)
public class ResultListAdapterTest {

    @Test
    public void articleAdGoesBeforeTheFirstArticleOrAtTheEndAndTheListHearsItsRow() {
        List<ResultListItem> items = new ArrayList<>();
        items.add(new TextItem());
        // The adapter keeps this same list, so the test reads it directly to see where inserts
        // landed.
        ResultListAdapter adapter = new ResultListAdapter(items, 1);
        List<Integer> inserted = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });

        AdPositionItem first = new AdPositionItem(null, 2);
        adapter.addOrUpdateItem(first);
        assertSame(first, items.get(0));

        // The list is changed without notifying the adapter, so the observer only records the
        // inserts made through addOrUpdateItem.
        items.clear();
        items.add(new ShortcutEntryItem());
        // With no text item to place it before, the ad item goes to the end, index 1.
        adapter.addOrUpdateItem(new AdPositionItem(null, 2));
        assertEquals(2, items.size());
        assertEquals(List.of(0, 1), inserted);
    }
}
