/*
 * Finds the largest value in a list of doubles in one linear scan, and returns 0 when the list is
 * empty.
 */
package com.lanlevio.buyup.application.utils;

import java.util.List;

/**
 * 取一组数据中的最大值
 */
public class SortData {

    public double SortDatadouble(List<Double> list) {
        double max = 0;
        for (int i = 0; i < list.size(); i++) {
            // Taking index 0 unconditionally seeds max from the list itself, so a list of
            // negatives works: [-3, -1] gives -1, not 0.
            if (i == 0 || list.get(i) > max) {
                max = list.get(i);
            }
        }
        return max;
    }
}
