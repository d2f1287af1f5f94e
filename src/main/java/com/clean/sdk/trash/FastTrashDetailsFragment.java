/*
 * Shows the items that the "ldsFastClean" helper holds as a multi-choice list, with checks
 * starting from each item's isSelected. A tap writes the new check state back into that same
 * TrashInfo, so the helper's objects carry the user's choice. The list is copied under its own
 * lock, and the copy fixes the mapping from row position to item.
 */
package com.clean.sdk.trash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;
import com.qihoo.cleandroid.sdk.utils.FormatUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.clean.core.sdk.ClearHelperFactory;
import lib.cleansdk.core.trash.FastTrashListener;

/**
 * The items of the last one-tap junk scan, each with a check mark that chooses it for cleaning.
 */
public class FastTrashDetailsFragment extends Fragment {

    public FastTrashListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The helper's list is copied while holding its lock, so later changes to it do not shift
        // rows; the TrashInfo objects themselves are shared, not copied.
        final List<TrashInfo> items = ClearHelperFactory.create("ldsFastClean").getCategoryList();
        final List<TrashInfo> shown;
        synchronized (items) {
            shown = new ArrayList<>(items);
        }
        List<String> names = new ArrayList<>();
        for (TrashInfo info : shown) {
            names.add(new File(info.path).getName() + "  " + FormatUtils.formatTrashSize(info.size));
        }
        ListView list = new ListView(inflater.getContext());
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < shown.size(); i++) {
            // Row i starts checked exactly when item i is selected.
            list.setItemChecked(i, shown.get(i).isSelected);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // By the time this runs the ListView has already toggled the row, so the stored
                // flag follows the new check state.
                shown.get(position).isSelected = ((ListView) parent).isItemChecked(position);
            }
        });
        return list;
    }
}
