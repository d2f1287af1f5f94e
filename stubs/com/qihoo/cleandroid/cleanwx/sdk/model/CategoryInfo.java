// Stand-in for the cleaning SDK's CategoryInfo (com.qihoo.cleandroid): one group of QQ/WeChat files.
package com.qihoo.cleandroid.cleanwx.sdk.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryInfo implements Serializable {
    public String name;
    public long size;
    public ArrayList<String> paths = new ArrayList<>();
}
