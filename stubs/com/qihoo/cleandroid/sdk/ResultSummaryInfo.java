// Stand-in for the cleaning SDK's ResultSummaryInfo (com.qihoo.cleandroid): totals of a scan.
package com.qihoo.cleandroid.sdk;

public class ResultSummaryInfo {
    public int count;
    public long size;
    public long selectedSize;
}
