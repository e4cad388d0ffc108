// Stand-in for Umeng social SnsPlatform: one entry of the share board (a platform, or a button added with its key as mShowWord).
package com.umeng.socialize.shareboard;

public class SnsPlatform {

    public String mShowWord;
    public String mKeyword;
}
