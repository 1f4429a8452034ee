/*
 * Hosts any Fragment named by the classPath extra, below a title bar filled from the title extra.
 * The class is loaded reflectively, built through its no-argument constructor, given all of the
 * intent's extras as arguments and added to the container frame. The chinaOrInternational extra
 * picks the colours: "international" gets the oversea theme, and any other value keeps the
 * layout's colours with white title text.
 */
package com.lanlevio.buyup.ui.normalpublic;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.utils.StatusBarCompat;

public class FragmentContainerActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        //findViewById
        FrameLayout frameLayoutTitle = findViewById(R.id.activity_china_warehouse_fragment_container_frame_layout_toolbar);
        TextView textViewTitle = findViewById(R.id.activity_china_warehouse_fragment_container_text_view_title);

        //set
        frameLayoutTitle.setOnClickListener(this);

        Intent intent = getIntent();

        // Required extra: equals is called on it directly.
        String chinaOrInternational = intent.getStringExtra("chinaOrInternational");
        if (chinaOrInternational.equals("international")) {
            StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.buyupapp_oversea_main_color));
            textViewTitle.setBackgroundColor(getResources().getColor(R.color.buyupapp_oversea_main_color));
            frameLayoutTitle.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_main_color1));
            textViewTitle.setTextColor(Color.parseColor("#4f167e"));
        } else {
            textViewTitle.setTextColor(Color.WHITE);
        }

        textViewTitle.setText(intent.getStringExtra("title"));
        String classPath = intent.getStringExtra("classPath");

        // Stays null if loading or instantiating the class fails; then nothing is attached and
        // only the title bar shows.
        Object targetFragment = null;
        try {
            Class<?> cls = Class.forName(classPath);
            targetFragment = cls.newInstance();

        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        }

        // only attach the instance when the class really is a Fragment
        if (targetFragment instanceof Fragment) {
            Fragment fragment = (Fragment) targetFragment;
            // The fragment receives every extra, including title, classPath and
            // chinaOrInternational, not only its own.
            fragment.setArguments(intent.getExtras());
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft
                    .add(R.id.activity_china_warehouse_fragment_container_frame_layout, fragment);
            // commitAllowingStateLoss does not throw when the activity's state has already been
            // saved, but the add can then be lost when the state is restored.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the title bar frame has this listener, so a tap anywhere on it closes the screen.
        finish();
    }
}
