package com.qq.e.comm.pi;

/** Stand-in for the GDT ad network's data of a native ad; pattern type 2 is a video. */
public class AdData {
    private final int adPatternType;
    private final String title;
    private final String desc;

    public AdData(int adPatternType, String title, String desc) {
        this.adPatternType = adPatternType;
        this.title = title;
        this.desc = desc;
    }

    public int getAdPatternType() {
        return adPatternType;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
