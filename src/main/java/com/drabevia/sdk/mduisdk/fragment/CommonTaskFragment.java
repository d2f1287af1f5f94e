/*
 * Hosts a task web page in a fragment. onCreateView reads pageType from the arguments, builds a
 * signed URL from stored preferences and loads it into a WebView that exposes this object to page
 * scripts as "midong". The page calls the @JavascriptInterface methods to record state such as
 * packageName, taskStatus, remainTime and isDownloadPage. The fragment reports that state back
 * through callH5Action when the page calls pageInitFinish or the fragment resumes. A TaskHandler
 * and a PackageChangeReceiver are both built with this fragment; handleBackPressed can swap in a
 * fresh WebView, and onDestroy tears down the WebView, pending handler callbacks and the receiver.
 */
package com.drabevia.sdk.mduisdk.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabevia.sdk.mduisdk.AsoWebViewActivity;
import com.drabevia.sdk.mduisdk.R;
import com.drabevia.sdk.mduisdk.WebViewStatsHelper;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import lib.adsdk.ui.core.AdEvent;
import lib.adsdk.ui.core.EventDispatcher;
import lib.adsdk.ui.core.NoticeDialog;
import lib.adsdk.ui.core.dialog.GuideDialog;
import lib.adsdk.ui.core.sign.SignUtils;
import lib.adsdk.ui.core.task.PackageChangeReceiver;
import lib.adsdk.ui.core.task.TaskHandler;
import lib.adsdk.ui.core.util.AppInstallUtils;
import lib.adsdk.ui.core.util.Base64Utils;
import lib.adsdk.ui.core.util.HexUtils;
import lib.adsdk.ui.core.util.HttpUtils;
import framework.utils.log.Logger;
import lib.adsdk.ui.core.util.PrefsManager;
import lib.adsdk.ui.core.util.ThirdShareCallback;
import lib.adsdk.ui.core.util.ToastUtils;
import app.base.function.permission.check.DeviceUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;

public class CommonTaskFragment extends Fragment {

    /**
     * Static, so every instance shares it; addDeepLinkList replaces the array with a longer copy,
     * and the additions stay visible to later instances.
     */
    public static String[] deepLinkSchemes = new String[]{"weixin://","pinduoduo://","openapp.jdmoble://","taobao://","market://","alipay://"};
    public RelativeLayout bottomLayout;
    public ImageView refreshButton;
    public WebView webView;
    public String priceTwo;
    /**
     * clickTbsAd sets this to 0, or to 1 when the app is already installed; pageInitFinish sends
     * it to the page in handlePopStatus.
     */
    public int taskStatus;
    public String priceThree;
    public String priceOne;
    /**
     * clickTbsAd seeds this from taskTime only when it is zero or below, so a partly used
     * countdown carries over to the next click.
     */
    public int remainTime;
    public boolean isTaskRunning;
    public String host;
    public String taskUrl;
    /**
     * Read from the "pageType" argument; it selects the URL preference key, the list title,
     * refresh button visibility, and whether setupWebView registers the package receiver (all but
     * 4).
     */
    public int pageType;
    public String extraData;
    public View rootView;
    public String packageName;
    public boolean isJiaShengTask;
    public Activity activity;
    public boolean isAppInstalled;
    public GuideDialog guideDialog;
    public boolean guideClickActive;
    public int taskTime;
    public Handler handler;
    public boolean isDownloadPage;
    public int clickCount;
    public String pendingUrl;
    public String downloadType;
    public BroadcastReceiver packageReceiver;
    /**
     * Set when a JiaSheng task is left, by back press or by resuming on the task host;
     * pageInitFinish consumes it and sends handlePopStatus once.
     */
    public boolean popStatusPending;
    public ProgressBar loadingBar;
    public TextView bottomText;
    /**
     * Starts at 1; openDownloadPage overwrites it, and pageInitFinish passes it as the first
     * argument of receiveAppActivateComplete.
     */
    public int openMode = 1;
    public WebViewStatsHelper statsHelper;
    public ProgressBar bottomProgressBar;
    public TextView progressText;
    public boolean taskFinished;
    /**
     * Updated by setUserVisibleHint; for pageType 2, clickTaskItem ignores clicks while it is
     * false.
     */
    public boolean isUserVisible;
    public boolean isAppActivated;

    public boolean isBaiduJsTask;
    /**
     * pageInitFinish calls finishBaiduJsTask and clears both Baidu flags only when this and
     * isBaiduJsTask are both true.
     */
    public boolean isBaiduFinishPending;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.mdtec_fragment_kkz, container, false);
        // Requires arguments to be set before the fragment is shown.
        pageType = getArguments().getInt("pageType");
        // activity must be set before initViews, which uses it for the network check and every
        // preference read.
        activity = getActivity();
        initViews(rootView);
        // TaskHandler is built with this fragment. startDownload, clickTbsAd, homePage and
        // pageInitFinish post to it or clear it.
        handler = new TaskHandler(this);
        if(pageType==3) {
            // Only the pageType 3 page fetches this list; the request runs asynchronously, and
            // ThirdShareCallback handles the reply with the current context.
            HttpUtils.get("https://ad.tasksdk.example/api/ads/getThirdShareAppids", new ThirdShareCallback(getContext()));
        }
        // Must run after initViews, because it configures the webView field that initViews
        // assigns.
        setupWebView();
        if(pageType==4){
            EventDispatcher.post(new AdEvent(getContext(), "12"));
        }
        // Installs an empty chrome client on the view created at inflation; a view swapped in by
        // handleBackPressed does not get this call.
        webView.setWebChromeClient(new WebChromeClient() {});

        return rootView;
    }

    /**
     * Creates a stats helper, finds the WebView by R.id.webview, builds the page URL for pageType
     * and loads it. handleBackPressed calls this again after replacing the WebView, so the lookup
     * finds the new view and the URL is rebuilt and reloaded.
     */
    public final void initViews(View view){
        statsHelper = new WebViewStatsHelper();
        webView = view.findViewById(R.id.webview);
        // Every @JavascriptInterface method in this class becomes callable from page script as
        // midong.methodName(...).
        webView.addJavascriptInterface(this, "midong");
        Bundle bundle = new Bundle();
        bundle.putBoolean("require", false);
        try {
            // Asks the extension to allow media playback without a user gesture; any exception,
            // including a missing extension, is swallowed so setup continues.
            webView.getX5WebViewExtension().invokeMiscMethod("setVideoPlaybackRequiresUserGesture", bundle);
        }catch (Exception ex){

        }
        loadingBar = view.findViewById(R.id.progressBar1);
        // On an abnormal network only the notice is shown, no URL is loaded and host keeps its
        // previous value.
        if(DeviceUtils.isNetworkAbnormal(activity)){
            NoticeDialog noticeDialog = new NoticeDialog(getActivity(),"注意","系统检测到您的网络环境异常，为保证你的账号安全，请更换其他网络试试！",null);
            noticeDialog.show();
        }else {
            // finalUrl stays empty for a pageType outside 1 to 4. new URL("") then throws
            // MalformedURLException, which is caught, and loadUrl receives the empty string.
            String finalUrl = "";
            if (pageType == 3) {//微信任务
                SharedPreferences preferences = PrefsManager.getInstance(activity).preferences;
                String url = preferences != null ? preferences.getString("minih5_url", "") : "";
                // A missing or empty minih5_url falls back to the built-in default page.
                if (TextUtils.isEmpty(url)) {
                    url = "http://minih5.tasksdk.example/#/?api_host=http://ad.tasksdk.example/api/&";
                }
                preferences = PrefsManager.getInstance(activity).preferences;
                String appId = preferences != null ? preferences.getString("app_id", "") : "";
                preferences = PrefsManager.getInstance(activity).preferences;
                String userId = preferences != null ? preferences.getString("user_id", "") : "";
                preferences = PrefsManager.getInstance(activity).preferences;
                String appKey = preferences != null ? preferences.getString("app_key", "") : "";
                // buildParams runs twice: one copy becomes the query string, the other, with
                // appKey appended, becomes the signing input.
                String url2 = SignUtils.buildParams(activity, appId, userId);
                String sign = SignUtils.buildParams(activity, appId, userId) + appKey;
                // 签名为参数串加appKey的MD5小写值
                if (sign != null && sign != "") {
                    try {
                        // The MD5 digest is always 16 bytes; it is hex-encoded and lowercased
                        // before going into the query.
                        sign = HexUtils.toHexString(MessageDigest.getInstance("MD5").digest(sign.getBytes())).toLowerCase();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // When hashing fails, sign is null, and string concatenation then writes
                        // the literal text "null" after "&sign=".
                        sign = null;
                    }
                } else {
                    sign = null;
                }
                url2 += "&sign=" + sign + "&sdkversion=" + "3.1.0.2";
                url = url + "&" + url2;
                // The logged URL is Base64-encoded, so the signed query is not written in plain
                // text.
                Logger.log("UrlConstant", "WeChat:" + Base64Utils.encode(url), 'd');
                finalUrl = url + "&isFragment=1";
            } else if (pageType == 1) {//新闻任务
                SharedPreferences preferences = PrefsManager.getInstance(activity).preferences;
                String url = preferences != null ? preferences.getString("newsh5_url", "") : "";
                if (TextUtils.isEmpty(url)) {
                    // An unconfigured URL only shows a toast; the URL is still built from the
                    // empty base and loaded.
                    ToastUtils.show(activity, "看看赚任务未配置");
                }
                preferences = PrefsManager.getInstance(activity).preferences;
                String appId = preferences != null ? preferences.getString("app_id", "") : "";
                preferences = PrefsManager.getInstance(activity).preferences;
                String userId = preferences != null ? preferences.getString("user_id", "") : "";
                String url2 = SignUtils.buildParams(activity, appId, userId);
                // The parameter string is Base64-encoded and then URL-encoded so that '+', '/' and
                // '=' survive as one query value.
                url2 = Base64Utils.encode(url2);
                url2 = URLEncoder.encode(url2);
                preferences = PrefsManager.getInstance(activity).preferences;
                String token = preferences != null ? preferences.getString("token", "") : "";
                // The news page takes its imei value from DeviceUtils.getImei; the novel and CPA
                // pages use getDeviceId.
                url2 = url + "&sign=" + url2 + "&token=" + token + "&cid=" + appId + "&imei=" + DeviceUtils.getImei(activity) + "&cuid=" + userId + "&sdkversion=" + "3.1.0.2";
                // 日志中不输出token及其后的参数
                Logger.log("UrlConstant", "News:" + Base64Utils.encode(url2.split("&token=")[0]), 'd');
                finalUrl = url2 + "&isFragment=1";
            } else if (pageType == 2) {//小说任务
                SharedPreferences preferences = PrefsManager.getInstance(activity).preferences;
                String url = preferences != null ? preferences.getString("novel_url", "") : "";
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.show(activity, "小说任务未配置");
                }
                preferences = PrefsManager.getInstance(activity).preferences;
                String appId = preferences != null ? preferences.getString("app_id", "") : "";
                preferences = PrefsManager.getInstance(activity).preferences;
                String userId = preferences != null ? preferences.getString("user_id", "") : "";
                String url2 = SignUtils.buildParams(activity, appId, userId);
                url2 = Base64Utils.encode(url2);
                url2 = URLEncoder.encode(url2);
                preferences = PrefsManager.getInstance(activity).preferences;
                String token = preferences != null ? preferences.getString("token", "") : "";
                url2 = url + "&sign=" + url2 + "&token=" + token + "&cid=" + appId + "&imei=" + DeviceUtils.getDeviceId(activity) + "&cuid=" + userId + "&sdkversion=" + "3.1.0.2";
                // The novel page always receives isX5Success=0.
                url2+="&isX5Success="+0;
                // 日志中不输出token及其后的参数
                Logger.log("UrlConstant", "Novel:" + Base64Utils.encode(url2.split("&token=")[0]), 'd');
                preferences = PrefsManager.getInstance(getContext()).preferences;
                String appId2 = preferences != null ? preferences.getString("app_id", "") : "";
                // isFragment=1 is appended for every stored app_id except "419".
                if(!"419".equals(appId2))
                {
                    url2 = url2 + "&isFragment=1";
                }
                finalUrl = url2;
            }else if(pageType==4){
                SharedPreferences preferences = PrefsManager.getInstance(activity).preferences;
                String url = preferences != null ? preferences.getString("cpah5_url", "") : "";
                preferences = PrefsManager.getInstance(activity).preferences;
                String appId = preferences != null ? preferences.getString("app_id", "") : "";
                preferences = PrefsManager.getInstance(activity).preferences;
                String userId = preferences != null ? preferences.getString("user_id", "") : "";
                String url2 = SignUtils.buildParams(activity, appId, userId);
                url2 = Base64Utils.encode(url2);
                url2 = URLEncoder.encode(url2);
                preferences = PrefsManager.getInstance(activity).preferences;
                String token = preferences != null ? preferences.getString("token", "") : "";
                url2 = url + "&sign=" + url2 + "&token=" + token+ "&cid=" + appId+ "&imei=" + DeviceUtils.getDeviceId(activity)+ "&cuid=" + userId+ "&sdkversion=" + "3.1.0.2";
                // 日志中不输出token及其后的参数
                Logger.log("UrlConstant", "Cpa:" + Base64Utils.encode(url2.split("&token=")[0]), 'd');
                finalUrl = url2 + "&isFragment=1";
            }
            Logger.i("CommonTaskFragment", "AsoWeb url:" + finalUrl.split("&token=")[0]);
            try {
                // The host is kept so onResume can tell whether the WebView is still on the task
                // page's own host.
                host = new URL(finalUrl).getHost();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            webView.loadUrl(finalUrl);
        }
        // bind receives progressBar1, because loadingBar is reassigned to R.id.progressbar only on
        // the next lines; the helper keeps the first bar.
        statsHelper.bind(webView, loadingBar);

        bottomText = rootView.findViewById(R.id.tv_bottom_text);
        loadingBar = rootView.findViewById(R.id.progressbar);
        progressText = rootView.findViewById(R.id.tv_progress);
        bottomLayout = rootView.findViewById(R.id.rl_bottom);
        refreshButton = rootView.findViewById(R.id.iv_refresh);

        // Only news and novel pages show the refresh button here; onResume may hide it again for
        // pageType 2.
        if(pageType == 1||pageType == 2){
            refreshButton.setVisibility(View.VISIBLE);
        }
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the webView field at click time, so after handleBackPressed swaps views
                // the button reloads the new one.
                webView.reload();
            }
        });
        bottomProgressBar = rootView.findViewById(R.id.pb_bottom);
    }

    /**
     * Sets a plain WebViewClient and, for every pageType except 4, a no-op download listener and a
     * package-change receiver. The previous receiver is unregistered first, so the second call
     * from handleBackPressed leaves only one registered.
     */
    public final void setupWebView(){
        webView.setWebViewClient(new WebViewClient() {});
        if(pageType != 4) {
            DownloadListener listener = new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                }
            };
            webView.setDownloadListener(listener);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            // ACTION_PACKAGE_ADDED and ACTION_PACKAGE_REPLACED carry a package: URI, so the filter
            // needs the "package" scheme to match them.
            intentFilter.addDataScheme("package");
            if (packageReceiver != null) {
                activity.unregisterReceiver(packageReceiver);
            }
            packageReceiver = new PackageChangeReceiver(this);
            activity.registerReceiver(packageReceiver, intentFilter);
        }
    }

    public void callH5Action(final WebView webView, final String action) {
        if (null == webView || TextUtils.isEmpty(action)) {
            return;
        }
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // On API 19 and above the result is discarded through a null callback;
                        // older versions fall back to a javascript: URL.
                        webView.evaluateJavascript(
                                "javascript:"+action, null);
                    } else {
                        Logger.log("CommonTaskFragment", "callH5Action action:"+action, 'i');
                        webView.loadUrl("javascript:" + action);
                    }
                }
            });
        } catch (Exception e) {
            Logger.log("jsbridge","callH5Action Exception:"+e.getMessage(),'e');
            e.printStackTrace();
        }
    }

    /**
     * 处理返回事件
     */
    public boolean handleBackPressed (){
        // Returns true when the press is consumed and false to let the host handle it. The steps
        // are checked in order: guide overlay, then finished-task reset, then WebView history.
        Logger.log("CommonTaskFragment","isGuideClickPage:"+guideClickActive+"  taskStatus:"+taskStatus+"   remainTime: "+remainTime+"   isDoingJiaShengTask:"+isJiaShengTask, 'i');
        if(guideClickActive){
            callH5Action(webView,"closeClickGuide()");
            Logger.log("CommonTaskFragment","onBackPressed closeClickGuide", 'i');
            return true;
        }else{
            // Leaving a JiaSheng task marks popStatusPending, so the next pageInitFinish reports
            // taskStatus and remainTime to the page.
            if(isJiaShengTask){
                isJiaShengTask = false;
                popStatusPending =true;
            }

            if(taskFinished){
                webView.clearHistory();
                // 换上新的WebView，initViews找到的是它
                ViewGroup parent = (ViewGroup) webView.getParent();
                // The new view gets the same id and is inserted at the old view's index with its
                // layout params, so it takes the same place in the layout.
                WebView freshView = new WebView(activity);
                freshView.setId(R.id.webview);
                parent.addView(freshView, parent.indexOfChild(webView), webView.getLayoutParams());
                // The old view is removed before initViews, so R.id.webview then matches only the
                // new view.
                parent.removeView(webView);
                webView.destroy();
                //初始化
               initViews(rootView);
               setupWebView();
                taskFinished = false;
                Logger.log("CommonTaskFragment","onBackPressed isTaskFinish", 'i');

                return true;
            }else if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return false;
    }

    /**
     * 打开下载页面
     * @param packageName
     * @param price
     * @param exdw
     * @param type
     */
    @JavascriptInterface
    public void openDownloadPage(String packageName,String price,String exdw,String type){
        // The page can choose an overload by argument count; this four-argument form always uses
        // openMode 1.
        openMode =1;
        Logger.log("CommonTaskFragment", "openDownloadPage22:"+openMode, 'i');
        startDownload(packageName,price,exdw,type);
    }

    /**
     * 打开下载页面
     * @param packageName
     * @param price
     * @param exdw
     * @param type
     */
    @JavascriptInterface
    public void openDownloadPage(String packageName,String price,String exdw,String type,int isGuideClick){
        Logger.log("CommonTaskFragment", "openDownloadPage:"+isGuideClick, 'i');
        // The page's isGuideClick value becomes openMode and comes back to it in
        // receiveAppActivateComplete.
        openMode =isGuideClick;
        startDownload(packageName,price,exdw,type);
    }

    /**
     * 用户点击了可安装的apk
     * @param packageName
     * @param taskTime
     */
    @JavascriptInterface
    public void clickTbsAd(String packageName,int taskTime){
        // Records the package and task time and marks a JiaSheng task in progress. If the package
        // is already installed, taskStatus becomes 1, message 1 goes to TaskHandler and the app is
        // opened.
        Logger.log("CommonTaskFragment", "clickTbsAd packageName :"+packageName+"  time:"+taskTime, 'i');
        this.packageName = packageName;
        this.taskTime = taskTime;
        clickCount = 0;
        isJiaShengTask = true;
        taskStatus = 0;
        // Example: with remainTime 0 and taskTime 30, remainTime becomes 30; with 12 seconds left
        // it stays 12.
        if(remainTime<=0){
            remainTime = taskTime;
        }
        if(AppInstallUtils.isAppInstalled(activity,this.packageName)){//已经安装
            taskStatus = 1;
            handler.sendEmptyMessage(1);
            AppInstallUtils.openApp(activity,this.packageName);
        }
    }

    /**
     * 检测apk是否已经安装
     * @param packageName
     */
    @JavascriptInterface
    public void checkAppInstalled(String packageName){
        // Answers asynchronously by calling postApkInstalled with 1 when the package is installed,
        // otherwise 0.
        Logger.log("CommonTaskFragment","checkAppInstalled:"+packageName, 'e');
        boolean isInstalled = AppInstallUtils.isAppInstalled(activity,packageName);
        int flag=0;
        if(isInstalled){
            flag=1;
        }
        String cmd="postApkInstalled("+flag+")";
        callH5Action(webView,cmd);
    }

    /**
     * 点击任务列表项
     * @param url
     * @param isNeedIntercept
     */
    @JavascriptInterface
    public void clickTaskItem(String url, int isNeedIntercept){
        Logger.log("CommonTaskFragment", "clickTaskItem2:" + url + "  isNeedIntercept:" + isNeedIntercept, 'i');
        // Clicks from a novel page that is not visible are dropped, so an off-screen tab cannot
        // open the task activity.
        if(!isUserVisible && pageType == 2){
            Logger.log("CommonTaskFragment", "页面不可见，拦截", 'i');
            return;
        }
        // Only the value 1 enables interception; any other number disables it.
        boolean intercept = isNeedIntercept == 1;
        String title = "";
        // News items open with mode 1 and the news title; pageTypes 2 to 4 use mode 2 with their
        // own titles; any other pageType opens nothing. A stored title overrides the default, and
        // title stays empty when preferences are null.
        if(pageType == 1){
            SharedPreferences preferences = PrefsManager.getInstance(activity).preferences;
            if(preferences != null){
                title = preferences.getString("metec_news_title", "看看赚");
            }
            AsoWebViewActivity.open(getActivity(), url, title, 1, intercept);
        }else {
            if(pageType == 2){
                SharedPreferences preferences = PrefsManager.getInstance(activity).preferences;
                if(preferences != null){
                    title = preferences.getString("metec_novel_title", "免费小说");
                }
            }else if(pageType == 3){
                SharedPreferences preferences = PrefsManager.getInstance(activity).preferences;
                if(preferences != null){
                    title = preferences.getString("metec_wechat_title", "微信聚合任务");
                }
            }else if(pageType == 4){
                SharedPreferences preferences = PrefsManager.getInstance(activity).preferences;
                if(preferences != null){
                    title = preferences.getString("metec_task_title", "聚合任务");
                }
            }else {
                return;
            }
            AsoWebViewActivity.open(getActivity(), url, title, 2, intercept);
        }
    }

    /**
     * 打开线上外链任务
     * @param url
     * @param taskId
     * @param taskContentType
     * @param needScroll
     * @param time
     * @param price2
     * @param url_monitor
     * @param title
     */
    @JavascriptInterface
    public void openOutsideTask(String url, String taskId, int taskContentType,int needScroll, int time, String price2, int url_monitor,String title){
        // time is logged multiplied by 1000 but is passed on unchanged in the intent.
        Logger.log("CommonTaskFragment", "openOutsideTask:"+url+"  taskId:"+taskId+"   pageNum:"+taskContentType+"   needScroll:"+needScroll+"  stayTime:"+(time*1000)+"   price2:"+price2+"  url_monito:"+url_monitor+"  title:"+title, 'i');
        Intent intent = new Intent(getActivity(), AsoWebViewActivity.class);
        // The same URL is passed under both "mdtec_activity_url" and "url"; the title extra is
        // empty under one key and the page's title under the other.
        intent.putExtra("mdtec_activity_url", url);
        intent.putExtra("mdtec_activity_title", "");
        intent.putExtra("taskType",1);
        intent.putExtra("isFromFragment",false);
        intent.putExtra("url", url);
        intent.putExtra("taskId", taskId);
        intent.putExtra("pageNum", taskContentType);
        intent.putExtra("needScroll", needScroll);
        intent.putExtra("time", time);
        intent.putExtra("price2", price2);
        intent.putExtra("url_monito", url_monitor);
        intent.putExtra("title", title);
        intent.putExtra("openOutsideTask",true);
        startActivity(intent);
    }

    /**
     * 标记进入下载页
     */
    @JavascriptInterface
    public void openUrl(){
        Logger.log("CommonTaskFragment", "openUrl:", 'i');
        // Only sets the flag; the next pageInitFinish reports the activation state and clears it.
        isDownloadPage = true;
    }

    /**
     * 回到主页：取消计时并隐藏底部提示
     */
    @JavascriptInterface
    public void homePage(){
        Logger.log("CommonTaskFragment", "homePage", 'i');
        if(isTaskRunning){
            // All pending handler callbacks are removed only while a task is running; the flag is
            // cleared either way.
            handler.removeCallbacksAndMessages(null);
        }
        isTaskRunning = false;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked because onDestroy sets webView to null and this may be called later from
                // page script.
                if(webView!=null){
                    webView.setOnTouchListener(null);
                }
                if(bottomText != null){
                    bottomText.setVisibility(View.GONE);
                }
            }
        });
    }


    @JavascriptInterface
    public void addDeepLinkList(String deepLinkList){
        try {
            String[] list = deepLinkList.split(",");
            ArrayList<String> newUrlList = new ArrayList<>();
            for(int i =0; i<deepLinkSchemes.length;i++){
                newUrlList.add(deepLinkSchemes[i]);
            }
            for (int i=0;i<list.length;i++){
                newUrlList.add(list[i]);
            }
            deepLinkSchemes = newUrlList.toArray(new String[newUrlList.size()]);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 标记当前是否为引导点击页
     * @param isGuideClick
     */
    @JavascriptInterface
    public void isGuideClickPage(String isGuideClick){
        Logger.log("CommonTaskFragment", "webkit isGuide:" + isGuideClick, 'i');
        // Only the exact string "1" turns the guide state on; any other value, including null,
        // turns it off.
        guideClickActive = "1".equals(isGuideClick);
    }

    /**
     *  网页初始化完成时的回调
     */
    @JavascriptInterface
    public void pageInitFinish(){
        // Handles three independent deferred actions when the page finishes loading: the pending
        // pop status, the download-page activation result, and Baidu JS task cleanup.
        Logger.log("CommonTaskFragment", "pageInitFinish:"+popStatusPending +"   isActived:"+isAppActivated+"  isDownloadPage:"+isDownloadPage, 'e');
        if(popStatusPending){
            popStatusPending = false;
            callH5Action(webView,"handlePopStatus("+taskStatus+","+remainTime+")");
        }

        if(isDownloadPage){
            // Example: activated sends receiveAppActivateComplete(openMode,1); not activated sends
            // flag 2 when the app was installed at startDownload time, otherwise 0.
            if(isAppActivated){
                callH5Action(webView,"receiveAppActivateComplete("+openMode+",1)");
            }else {
                int flag = 0;
                if (isAppInstalled) {
                    flag = 2;
                }
                callH5Action(webView, "receiveAppActivateComplete(" + openMode + "," + flag + ")");
            }
            // Cleared so the activation result is reported only once per download page.
            isDownloadPage = false;
        }
        if(isBaiduJsTask){
            Logger.log("CommonTaskFragment", "js计时取消", 'i');
            if(handler != null)
            handler.removeCallbacksAndMessages(null);
            if(isBaiduFinishPending)
            {
                callH5Action(webView,"finishBaiduJsTask()");
                isBaiduJsTask = false;
                isBaiduFinishPending = false;
            }
        }
    }

    @JavascriptInterface
    public void baiduJsUrl(String baiduJsUrl,int baiduTaskTime){
        Logger.log("CommonTaskFragment", "baiduJsUrl:"+baiduJsUrl+"   baiduTaskTime:"+baiduTaskTime, 'i');
        // The flag is set even when the URL does not parse; the parsed host is discarded and a
        // parse failure is only logged.
        isBaiduJsTask = true;
        try {
            // 仅校验链接格式
            new URL(baiduJsUrl).getHost();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the install state, the three prices and the download extras, then shows a guide
     * dialog one second later through the handler. onDestroy, homePage and pageInitFinish can
     * clear the handler and cancel that dialog before it shows.
     */
    public final void startDownload(final String packageName,String price,final String exdw,final String downloadType){
        Logger.log("CommonTaskFragment", "openDownloadPage2 packageName:"+packageName+"  price:"+price+"   exdw:"+exdw+"   type:"+downloadType, 'i');
        isAppInstalled = false;
        if(AppInstallUtils.isAppInstalled(activity,packageName)){//已经安装
            isAppInstalled = true;
        }
        isAppActivated = false;
        // split takes a regex, so the pipe is escaped; "0.5|1|2" sets priceOne "0.5", priceTwo "1"
        // and priceThree "2". Any other part count keeps the previous prices, which are null
        // before the first match and then show as "+null".
        String[] priceSet = price.split("\\|");
        if(priceSet.length==3){
            priceOne = priceSet[0];
            priceTwo = priceSet[1];
            priceThree =priceSet[2];
        }
        this.packageName = packageName;
        extraData = exdw;
        this.downloadType = downloadType;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // downloadType is read from the field when the runnable runs, so a second call
                // within that second decides which dialog appears.
                if ("1".equals(CommonTaskFragment.this.downloadType)) {//跳转下载的类型选择弹框
                    isDownloadPage = true;
                    guideDialog = new GuideDialog(activity, "+" + priceOne, exdw);
                    guideDialog.show("+" + priceTwo);
                    guideDialog.cancelClickListener = new GuideDialog.OnCancelClickListener() {
                        @Override
                        public void onCancelClick() {
                            // Cancelling the guide dialog runs the same logic as a back press.
                            handleBackPressed();
                            Logger.log("CommonTaskFragment","setiCancenlClick isGuideClick:"+openMode, 'e');
                        }
                    };
                } else {
                    isDownloadPage = false;
                    new GuideDialog(activity, "+" + priceThree, exdw).show(null);
                }
            }
        },1000);
    }
    @Override
    public void onResume() {
        super.onResume();
        Logger.log("CommonTaskFragment", "CommonTakFragment onResume", 'i');
        // Both scripts run before the JiaSheng check below.
        callH5Action(webView, "refreshPage()");

        callH5Action(webView,"pageShow()");

        String urlHost = "";
            try {
                urlHost = new URL(webView.getUrl()).getHost();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            // urlHost stays empty when parsing fails, so the comparison then fails. Returning to
            // the task page's host after a JiaSheng task sets popStatusPending for the next
            // pageInitFinish.
            if(isJiaShengTask&&urlHost.equals(host)){
                isJiaShengTask = false;
                popStatusPending =true;
            }
        if(pageType == 2){
            // The novel page's refresh button follows DeviceUtils.isRefreshHidden each time the
            // fragment resumes.
            if(DeviceUtils.isRefreshHidden(getContext())){
                refreshButton.setVisibility(View.GONE);
            }else {
                refreshButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        // This can be called before onCreateView; callH5Action returns early while webView is
        // still null.
        callH5Action(webView, "refreshPage()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent before it is stopped and destroyed.
        ViewParent parent = webView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(webView);
        }

        webView.stopLoading();
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.clearView();
        webView.removeAllViews();
        webView.destroy();
        webView = null;
        // Removing callbacks stops a delayed startDownload dialog from showing after destruction.
        handler.removeCallbacksAndMessages(null);
        try {
            // For pageType 4 no receiver was registered, so the unregister call throws and the
            // exception is caught.
            activity.unregisterReceiver(packageReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
