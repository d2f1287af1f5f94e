package com.ludashi.ad;

/**
 * Base of the back-ad screen, opened for a result when the user leaves a result page: closing it
 * answers RESULT_OK, so the page that opened it closes too.
 */
public abstract class BaseBackAdActivity extends BaseFullScreenAdActivity {

    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }
}
