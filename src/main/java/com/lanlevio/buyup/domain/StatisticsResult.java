/*
 * Read-only reply with one entry per area. The count stays a string, so callers must parse it and
 * cope with a missing or malformed value.
 */
package com.lanlevio.buyup.domain;

import java.util.List;

/**
 * 合作站点按地区的统计：每项为 area1/area2 及该区的站点数 zqdCount（整数字符串）
 */
public class StatisticsResult {
    private List<Info> info;

    public List<Info> getInfo() {
        return info;
    }

    /**
     * One area entry; area1 and area2 name the two levels of the area.
     */
    public static class Info {
        private String area1;
        private String area2;
        private String zqdCount;

        public String getArea1() {
            return area1;
        }

        public String getArea2() {
            return area2;
        }

        public String getZqdCount() {
            return zqdCount;
        }
    }
}
