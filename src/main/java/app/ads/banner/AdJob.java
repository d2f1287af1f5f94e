/*
 * Base state for one ad slot's job: a tag naming the slot and a cancel flag. The constructor
 * rejects type -1.
 */
package app.ads.banner;

/**
 * 每个广告位，需要创建一个job，来管理Load、show
 */
 public class AdJob {
    /****
     * true：job需要取消
     * 初始为false
     */
    public boolean canceled;
    /****
     * job的标签
     */
    public  String jobTag;


    public AdJob(int type, String tag) {
        this.jobTag = tag;
        if (-1 == type) {
            throw new IllegalArgumentException(" need job tag");
        }

    }
}
