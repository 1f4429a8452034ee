/*
 * Shows the sub-items of one InfoEntity received as the serializable data extra: the entity's name
 * becomes the header title, and its items list fills a ListView through ClauseAndHelpListAdapter.
 * The from_where extra picks the theme. A value of 0 only tints the status bar, and any other
 * value, including the -1 default, applies the international colours to the status bar, header and
 * back button.
 */
package com.lanlevio.buyup.ui.normalpublic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.rxretrofit.result.InfoEntity;
import com.lanlevio.buyup.utils.StatusBarCompat;

public class ClauseAndHelpListActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clause_and_help_list);

        //get values
        Intent intent = getIntent();
        // This key must match ClauseAndHelpActivity.FROM_WHERE, which sends it.
        int fromWhere = intent.getIntExtra("from_where", -1);
        // Required extra: getName and getItems are called on it below without a null check.
        InfoEntity infoEntity = (InfoEntity) intent.getSerializableExtra("data");

        //findViewById
        LinearLayout linearLayout = findViewById(R.id.activity_clause_and_help_list_linear_layout);
        LinearLayout linearLayoutBack = findViewById(R.id.activity_clause_and_help_list_linear_layout_back);

        if (fromWhere == 0) {
            StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.buyupapp_bu_color_main_tint));
        } else {
            StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.buyupapp_oversea_main_color));
            linearLayout.setBackgroundColor(getResources().getColor(R.color.buyupapp_oversea_main_color));
            linearLayoutBack.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_main_color1));
        }

        TextView textViewTitle = findViewById(R.id.activity_clause_and_help_list_text_view_title);
        textViewTitle.setText(infoEntity.getName());

        linearLayoutBack.setOnClickListener(this);
        //findViewById
        ListView listViewClauseAndHelpList = findViewById(R.id.activity_clause_and_help_list_view);
        ClauseAndHelpListAdapter clauseAndHelpListAdapter = new ClauseAndHelpListAdapter(ClauseAndHelpListActivity.this,
                infoEntity.getItems());
        listViewClauseAndHelpList.setAdapter(clauseAndHelpListAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only the back area has this listener, so any click means going back.
        finish();
    }
}
