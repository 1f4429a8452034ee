/*
 * Callback with two outcomes, dismissed or skipped, each reported with a string key.
 */
package com.lanlevio.buyup.cusview;

public interface DismissListener {
    void onDismiss(String key);
    void onSkipped(String key);
}
