/*
 * Holds the server base URL as a constant. It is fixed once, when the class is first loaded, from
 * the channel in AppGlobals.appInfo, and does not change afterwards.
 */
package app.services;

import ad.config.AdPlatformConfig;
import appbase.env.runtime.global.AppGlobals;

public class ApiConfig implements AdPlatformConfig
{
    // 测试渠道使用测试服务器
    public static final String BASE_URL = "testchannel".equals(AppGlobals.appInfo.channel) ? "http://test.open.service.example:8080/" : "https://open.api.service.example/";
}
