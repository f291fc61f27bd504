package com.dravoro.baselibrary.net.netbeans;

//Tab信息 All / Destination
public class NameItemBean
{
   //{"type":"1",
    // // 1. 表示跳转到 destinations 二级分类页，2，3. 暂时不用
    // "theme_id":"1","name":"All","count":"19212",
    // //这个就是里面的活动总数
    // }
    public String type;
    public String theme_id;
    public String name;
    /**
     * A missing count parses as 0.
     */
    public int count;
}
