package app.result.config.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;

public class ResultConfigCacheTest {

    @Test
    public void eachResultPageReadsItsOwnNewsPage() throws Exception {
        ResultConfigCache.saveConfigs(new JSONObject()
                .put("wx_clean", "http://127.0.0.1/news/wx")
                .put("lock_screen", "http://127.0.0.1/news/lock"));

        assertEquals("http://127.0.0.1/news/wx", ResultConfigCache.getPageValue(3));
        assertEquals("http://127.0.0.1/news/lock", ResultConfigCache.getPageValue(12));
        // A page the server left out reads as empty, a type without a page as null.
        assertEquals("", ResultConfigCache.getPageValue(2));
        assertNull(ResultConfigCache.getPageValue(13));
    }
}
