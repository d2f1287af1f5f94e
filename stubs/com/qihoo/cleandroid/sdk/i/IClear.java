// Stand-in for the cleaning SDK's IClear (com.qihoo.cleandroid): scan and clear callbacks.
package com.qihoo.cleandroid.sdk.i;

import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

public interface IClear {

    interface ICallbackScan {
        void onStart();

        void onProgressUpdate(int index, int max, String msg);

        void onSingleTaskEnd(int index, long size, long time);

        void onFoundJunk(int junkType, long size, long selectedSize, TrashInfo trashInfo);

        /** size: all junk found so far; selectedSize: the part chosen for cleaning. */
        void onFoundJunk(long size, long selectedSize, TrashInfo trashInfo);

        void onAllTaskEnd(boolean isCanceled);
    }

    interface ICallbackClear {
        void onStart();

        void onFinish(boolean isCanceled);
    }
}
