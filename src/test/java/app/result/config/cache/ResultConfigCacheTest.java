/*
 * Feeds MediaNewsConfigRequest a successful response mapping page keys to news addresses, then a
 * failed one, and checks how ResultConfigCache.getPageValue maps type numbers to them.
 */
package app.result.config.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultConfigCacheTest {

    @Test
    public void eachResultPageReadsItsOwnNewsPageAndAFailedFetchKeepsThem() throws Exception {
        MediaNewsConfigRequest request = new MediaNewsConfigRequest();
        request.onResponse(true, new JSONObject()
                .put("wx_clean", "http://127.0.0.1/news/wx")
                .put("lock_screen", "http://127.0.0.1/news/lock"));
        // A failure with a null body must leave the pages from the earlier success in place.
        request.onResponse(false, null);

        // Type 3 reads the wx_clean entry and 12 the lock_screen entry.
        assertEquals("http://127.0.0.1/news/wx", ResultConfigCache.getPageValue(3));
        assertEquals("http://127.0.0.1/news/lock", ResultConfigCache.getPageValue(12));
        // A page the server left out reads as empty, a type without a page as null.
        assertEquals("", ResultConfigCache.getPageValue(2));
        assertNull(ResultConfigCache.getPageValue(13));
    }
}
