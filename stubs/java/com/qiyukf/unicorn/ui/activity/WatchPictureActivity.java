// Stand-in for the chat SDK's picture viewer screen (not declared; the A2UI upload preview names it).
package com.qiyukf.unicorn.ui.activity;

import android.app.Activity;

public class WatchPictureActivity extends Activity {
}
