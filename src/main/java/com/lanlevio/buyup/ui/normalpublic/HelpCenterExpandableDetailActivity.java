/*
 * Shows one help-center topic received as the serializable item extra: its title goes into the
 * header, and its list of expandable entries fills an ActionSlideExpandableListView through
 * HelpCenterExpandableDetailAdapter. The from_where extra picks the theme. A value of 0 only tints
 * the status bar, and any other value, including the -1 default, applies the international colours
 * to the status bar, header and back button.
 */
package com.lanlevio.buyup.ui.normalpublic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.HelpCenterEntity;
import com.lanlevio.buyup.utils.StatusBarCompat;
import com.tjerkw.slideexpandable.library.ActionSlideExpandableListView;

public class HelpCenterExpandableDetailActivity extends AppCompatActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center_expandable_detail);

        //findViewById
        LinearLayout backButton = findViewById(R.id.activity_help_center_expandable_detail_linear_layout_back);
        LinearLayout linearLayout = findViewById(R.id.activity_help_center_expandable_detail_linear_layout);

        //set
        backButton.setOnClickListener(this);

        Intent intent = getIntent();
        // Same key and meaning as ClauseAndHelpActivity.FROM_WHERE, read here as a literal.
        int fromWhere = intent.getIntExtra("from_where", -1);
        if (fromWhere == 0) {
            StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.buyupapp_bu_color_main_tint));
        } else {
            StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.buyupapp_oversea_main_color));
            linearLayout.setBackgroundColor(getResources().getColor(R.color.buyupapp_oversea_main_color));
            backButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_main_color1));
        }

        // Required extra: its title and entry list are used below without a null check.
        final HelpCenterEntity helpCenterEntity = (HelpCenterEntity) intent.getSerializableExtra("item");

        TextView textViewTitle = findViewById(R.id.activity_help_center_expandable_detail_text_view_title);
        textViewTitle.setText(helpCenterEntity.getTitle());

        ActionSlideExpandableListView actionSlideExpandableListView = findViewById(R.id.activity_help_center_expandable_detail_action_slide_expandable_list_view);

        HelpCenterExpandableDetailAdapter adapter = new HelpCenterExpandableDetailAdapter(
                helpCenterEntity.getHelpCenterExpandableEntityList()
        );
        actionSlideExpandableListView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // The id check ties closing to the back button, even though the whole activity acts as the
        // listener.
        if (v.getId() == R.id.activity_help_center_expandable_detail_linear_layout_back) {
            finish();
        }
    }
}
