/*
 * Finds groups of duplicate files through RepeatScanHelper, which reports a running count and then
 * the list of groups through the Callback methods. groups doubles as state: null means no result
 * yet, so finishScan during a scan only records the request and stops the helper, leaving
 * onFinished to call it again. Deletion runs on the background thread, keeping the first file of
 * each group, and onCleanFinished is posted back to the main thread. Back picks the pause dialog,
 * the delete dialog or a plain exit from the scanning, groups and cleaning flags.
 */
package com.clean.sdk.repeat;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.clean.sdk.BaseActivity;
import com.galneto.extreme.R;
import com.qihoo.cleandroid.sdk.utils.FormatUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import framework.thread.MainThread;
import lib.cleaner.app.module.clean.repeat.RepeatScanHelper;
import lib.cleansdk.core.repeat.scan.model.RepeatGroupResult;
import module.common.base.thread.BackgroundThread;

/**
 * Duplicate-file clean. It scans on opening; finishScan stops the scan if it still runs and
 * deletes every copy but the first of each group found, between onStartClean and onCleanFinished.
 * Back while scanning pauses the scan and asks whether to go on; back once duplicates are shown
 * asks whether to delete them first. The subclass gives the dialogs' button actions.
 */
public abstract class BaseRepeatActivity extends BaseActivity implements RepeatScanHelper.Callback {

    /**
     * False after onFinished, after a back-press pause and after a stop request; onProgress
     * ignores updates while it is false.
     */
    public boolean scanning;
    public RepeatScanHelper scanTask;
    public List<ScanPage> pages = new ArrayList<>();
    public ViewPager viewPager;
    public TextView backView;
    /**
     * Null until onFinished. Each inner list is one group: its first file is kept and the rest are
     * deleted, and trashSize reads get(0), so each group needs at least one file.
     */
    public List<List<File>> groups;
    /** Pause dialog: go on scanning / quit. */
    public View.OnClickListener continueListener;
    public View.OnClickListener quitListener;
    /** Delete dialog: delete / leave without deleting. */
    public View.OnClickListener deleteListener;
    public View.OnClickListener deleteCloseListener;
    /**
     * Set when a clean is asked for before any result exists, so that onFinished starts it on
     * arrival.
     */
    private boolean cleanRequested;
    /**
     * Once set it stays set, making later finishScan calls no-ops and keeping the delete dialog
     * from showing again.
     */
    private boolean cleaning;

    public abstract void onCleanFinished(RepeatGroupResult result);

    public void onStartClean() {
        statusView.setText(R.string.clean_sdk_cleaning);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        // This is set before super.onCreateContent so it is already in place when the inherited
        // setup runs.
        showTitleBar = false;
        super.onCreateContent(savedInstanceState);
        backView = findViewById(R.id.clean_sdk_back);
        backView.setVisibility(View.VISIBLE);
        viewPager = findViewById(R.id.clean_sdk_pager);
        viewPager.setVisibility(View.VISIBLE);
        // There is only one page: a placeholder view whose endless rotation starts in the ScanPage
        // constructor.
        pages.add(new ScanPage(new View(this)));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so an identity check is
                // enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = pages.get(position).view;
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The tap handler is whatever the subclass gives; the inherited one does nothing.
        actionButton.setText(R.string.clean_sdk_repeat_stop);
        actionButton.setEnabled(true);
        statusView.setText(R.string.clean_sdk_scanning);
        scanning = true;
        scanTask = new RepeatScanHelper(this);
        scanTask.start();
    }

    @Override
    public void onProgress(int scannedCount) {
        if (scanning) {
            sizeView.setText(getString(R.string.clean_sdk_repeat_scanned, scannedCount));
        }
    }

    @Override
    public void onFinished(List<List<File>> found) {
        if (destroyed) {
            return;
        }
        scanning = false;
        groups = found;
        // Only the page on screen is paused here; onDestroy pauses all of them.
        pages.get(viewPager.getCurrentItem()).pauseAnimation();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        for (List<File> group : found) {
            // For example, three copies of a 2 MB file read as "3 × name  2 MB", with the size of
            // one copy.
            adapter.add(group.size() + " × " + group.get(0).getName() + "  " + FormatUtils.formatTrashSize(group.get(0).length()));
        }
        listView.setAdapter(adapter);
        showFound(getString(R.string.clean_sdk_repeat_found, found.size()),
                FormatUtils.formatTrashSize(trashSize()), !found.isEmpty());
        actionButton.setText(R.string.clean_sdk_clean);
        // This completes a clean that finishScan asked for while the scan was still running.
        if (cleanRequested) {
            finishScan();
        }
    }

    private long trashSize() {
        long size = 0;
        for (List<File> group : groups) {
            // Only the extra copies count, measured by the first file: three files of 2 MB give 2
            // MB × 2 = 4 MB.
            size += group.get(0).length() * (group.size() - 1);
        }
        return size;
    }

    /** Ends the scan and deletes the duplicate copies found. */
    public void finishScan() {
        // No result yet: mark the request, stop the helper and return; no deletion happens on this
        // call.
        if (groups == null) {
            cleanRequested = true;
            scanning = false;
            scanTask.stop();
            return;
        }
        if (cleaning) {
            return;
        }
        cleaning = true;
        onStartClean();
        final RepeatGroupResult result = new RepeatGroupResult();
        // The result is filled on the main thread before any file is deleted, so it describes the
        // groups as found.
        result.fileGroup = groups.size();
        result.trashSize = trashSize();
        // This final local lets the background task capture the list.
        final List<List<File>> toClean = groups;
        BackgroundThread.get().post(new Runnable() {
            @Override
            public void run() {
                for (List<File> group : toClean) {
                    // Starting at index 1 keeps each group's first file. delete's return value is
                    // not checked, so the result's size was fixed beforehand.
                    for (int i = 1; i < group.size(); i++) {
                        group.get(i).delete();
                    }
                }
                // The callback returns to the main thread and is skipped if the page has been
                // destroyed by then.
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed) {
                            onCleanFinished(result);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back during a scan pauses it instead of leaving; scanning goes false, so progress
        // updates stop until something sets it again.
        if (scanning) {
            scanning = false;
            scanTask.pause();
            pages.get(viewPager.getCurrentItem()).pauseAnimation();
            showDialog(getString(R.string.clean_sdk_repeat_pause),
                    getString(R.string.clean_sdk_repeat_continue), continueListener,
                    getString(R.string.clean_sdk_repeat_quit), quitListener);
        } else if (groups != null && !groups.isEmpty() && !cleaning) {
            // The delete offer appears only when duplicates were found and no deletion has
            // started.
            showDialog(getString(R.string.clean_sdk_repeat_delete, FormatUtils.formatTrashSize(trashSize())),
                    getString(R.string.clean_sdk_repeat_delete_ok), deleteListener,
                    getString(R.string.clean_sdk_repeat_delete_close), deleteCloseListener);
        } else {
            // Otherwise, back behaves as the base activity's.
            super.onBackPressed();
        }
    }

    /**
     * A dialog whose buttons close it and then run their listener; the second button also leaves
     * the page.
     */
    private void showDialog(String message, String first, View.OnClickListener firstListener,
                            String second, View.OnClickListener secondListener) {
        // Not cancelable, so only the two buttons close it. The buttons get null listeners here
        // and are bound after show(), since AlertDialog hands out its buttons only once shown.
        final AlertDialog dialog = new AlertDialog.Builder(this).setMessage(message).setCancelable(false)
                .setPositiveButton(first, null).setNegativeButton(second, null).show();
        bind(dialog, DialogInterface.BUTTON_POSITIVE, firstListener, false);
        bind(dialog, DialogInterface.BUTTON_NEGATIVE, secondListener, true);
    }

    private void bind(final AlertDialog dialog, int which, final View.OnClickListener listener, final boolean leave) {
        dialog.getButton(which).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Either listener may be null if the subclass never set it; the dialog still
                // closes, and the second button still leaves.
                if (listener != null) {
                    listener.onClick(v);
                }
                // Only the negative button passes leave = true.
                if (leave) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is stopped, and every page's infinite animator is paused so none keeps
        // running after the page is gone.
        scanTask.stop();
        for (ScanPage page : pages) {
            page.pauseAnimation();
        }
    }

    /** A page of the scan view, turning while the scan runs. */
    public static class ScanPage {
        public final View view;
        public final ObjectAnimator animator;

        public ScanPage(View view) {
            this.view = view;
            view.setBackgroundResource(android.R.color.holo_blue_light);
            // One full turn every 1500 ms, repeating until pauseAnimation is called.
            animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
            animator.setDuration(1500);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
        }

        public void resumeAnimation() {
            animator.resume();
        }

        public void pauseAnimation() {
            animator.pause();
        }
    }
}
