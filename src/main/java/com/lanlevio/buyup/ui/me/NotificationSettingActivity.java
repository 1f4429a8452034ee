/*
 * Shows eight switches for push and email notification preferences, fills them from the server's
 * personal data when the screen opens, and sends each switch the user taps to the server as a
 * single change. initView wires every switch to onCheckedChanged before getPersonalData loads the
 * saved values; the isPressed guard keeps those loaded values from being sent back. The which
 * field records the last tapped switch, so restore can flip it back when a request fails or is
 * refused. The alertDialog field holds the progress dialog currently shown, and both request paths
 * dismiss it through that field.
 */
package com.lanlevio.buyup.ui.me;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.BaseMainActivity;
import com.lanlevio.buyup.domain.UserMessages;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.NotificationSettingResult;
import com.lanlevio.buyup.rxretrofit.result.PersonalDataResult;

import java.net.UnknownHostException;

import rx.Observer;

public class NotificationSettingActivity extends BaseMainActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Switches filled by responsePersonalData and flipped back by restore; checked means the
     * setting is "1" and unchecked means "0".
     */
    private Switch switchNewDiscountNotification;
    private Switch switchImportantMessageNotification;
    private Switch switchExpressArrivedNotification;
    private Switch switchExpressArrivedCollaborateSiteNotification;
    private Switch switchNewDiscountEmail;
    private Switch switchImportantMessageEmail;
    private Switch switchExpressArrivedEmail;
    private Switch switchIntelligentService;
    /**
     * Holds the latest progress dialog; getPersonalData and startSetting each overwrite it, so
     * only the most recent one can be dismissed through it.
     */
    private AlertDialog alertDialog;

    // Which switch was changed last (1-8), so it can be reverted when the request fails
    private int which = 0;

    @Override
    protected void initView() {
        super.initView();
        setMainContentView(R.layout.activity_notification_setting);

        setMainTitle("通知設定");

        switchNewDiscountNotification = findViewById(R.id.activity_notification_setting_switch_new_discounts_notification);
        switchImportantMessageNotification = findViewById(R.id.activity_notification_setting_switch_important_message_notification);
        switchExpressArrivedNotification = findViewById(R.id.activity_notification_setting_switch_express_arrived_notification);
        switchExpressArrivedCollaborateSiteNotification = findViewById(R.id.activity_notification_setting_switch_express_arrived_collaborate_site_notification);
        switchNewDiscountEmail = findViewById(R.id.activity_notification_setting_switch_new_discounts_email);
        switchImportantMessageEmail = findViewById(R.id.activity_notification_setting_switch_import_message_email);
        switchExpressArrivedEmail = findViewById(R.id.activity_notification_setting_switch_express_arrived_email);
        switchIntelligentService = findViewById(R.id.activity_notification_setting_switch_intelligent_service);

        // The activity is the one listener for all eight switches; onCheckedChanged tells them
        // apart by view id.
        switchNewDiscountNotification.setOnCheckedChangeListener(this);
        switchImportantMessageNotification.setOnCheckedChangeListener(this);
        switchExpressArrivedNotification.setOnCheckedChangeListener(this);
        switchExpressArrivedCollaborateSiteNotification.setOnCheckedChangeListener(this);
        switchNewDiscountEmail.setOnCheckedChangeListener(this);
        switchImportantMessageEmail.setOnCheckedChangeListener(this);
        switchExpressArrivedEmail.setOnCheckedChangeListener(this);
        switchIntelligentService.setOnCheckedChangeListener(this);

        LinearLayout linearLayout = findViewById(R.id.activity_notification_setting_linear_layout_intelligent_service);
        // The intelligent-service row is shown only when the stored flag is exactly "0"; a missing
        // key gives "" and hides the row.
        SharedPreferences sharedPreferences = getSharedPreferences("common_shared_preference", MODE_PRIVATE);
        String originationExpsPushToAccount = sharedPreferences.getString("is_display_origination_exps_push_to_account", "");
        if (originationExpsPushToAccount.equals("0")) {
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
        }

        TextView textView = findViewById(R.id.activity_notification_setting_text_view_level);
        // System notification permission is read once here to choose the label text; tapping the
        // label opens the app's system notification page.
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(getApplicationContext());
        boolean status = notificationManagerCompat.areNotificationsEnabled();
        if (status) {
            textView.setText("你已開啟APP推送通知權限(點擊打開系統通知設置)");
        } else {
            textView.setText("你還沒有開啟APP通知推送權限(點擊打開系統通知設置)");
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNotificationSettingActivity();
            }
        });

        // Runs after the listeners are set, so the setChecked calls in responsePersonalData reach
        // onCheckedChanged and are stopped there by the isPressed check.
        getPersonalData();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only changes made while the switch is pressed go on; setChecked calls from
        // responsePersonalData, restore or restoreSetting outside a press return here, so loading
        // or reverting values sends no request.
        if (!compoundButton.isPressed()) return;

        // All switches, the email ones included, require system notification permission; without
        // it the switch is turned off and a prompt is shown instead.
        boolean status = checkNotificationPermission();
        if (!status) {
            showAlertDialog(compoundButton);
            return;
        }

        // Only the setting of the tapped switch gets a value; the other seven are passed as null.
        String discountsNotification = null;
        String importantMessageNotification = null;
        String expressArrivedNotification = null;
        String expressArrivedCollaborateSiteNotification = null;
        String discountsEmail = null;
        String importantMessageEmail = null;
        String expressArrivedEmail = null;
        String originationExpsPushToAccount = null;

        // Example: turning on the express-arrived push switch gives expressArrivedNotification
        // "1", which 3, and every other argument null.
        int id = compoundButton.getId();

        if (id == switchNewDiscountNotification.getId()) {
            discountsNotification = b ? "1" : "0";
            which = 1;
        } else if (id == switchImportantMessageNotification.getId()) {
            importantMessageNotification = b ? "1" : "0";
            which = 2;
        } else if (id == switchExpressArrivedNotification.getId()) {
            expressArrivedNotification = b ? "1" : "0";
            which = 3;
        } else if (id == switchExpressArrivedCollaborateSiteNotification.getId()) {
            expressArrivedCollaborateSiteNotification = b ? "1" : "0";
            which = 4;
        } else if (id == switchNewDiscountEmail.getId()) {
            discountsEmail = b ? "1" : "0";
            which = 5;
        } else if (id == switchImportantMessageEmail.getId()) {
            importantMessageEmail = b ? "1" : "0";
            which = 6;
        } else if (id == switchExpressArrivedEmail.getId()) {
            expressArrivedEmail = b ? "1" : "0";
            which = 7;
        } else if (id == switchIntelligentService.getId()) {
            originationExpsPushToAccount = b ? "1" : "0";
            which = 8;
        }

        // The which check comes first, so equals is reached only when originationExpsPushToAccount
        // was set and is not null. Turning intelligent service on opens the licence dialog, which
        // can't be cancelled, instead of sending a request; turning it off goes straight to
        // startSetting.
        if (which == 8 && originationExpsPushToAccount.equals("1")) {
            LicenceDialogFragment licenceDialogFragment = new LicenceDialogFragment();
            licenceDialogFragment.setCancelable(false);
            licenceDialogFragment.show(getSupportFragmentManager());
        } else {
            startSetting(discountsEmail,
                    importantMessageEmail,
                    expressArrivedEmail,
                    discountsNotification,
                    importantMessageNotification,
                    expressArrivedNotification,
                    expressArrivedCollaborateSiteNotification,
                    originationExpsPushToAccount);
        }
    }

    /**
     * Shows a modal progress dialog, then sends the eight values in the order
     * NetDataLoader.notificationSetting takes them. The result arrives in onNext and goes to
     * responseNotificationSetting, while a failure is handled in onError.
     */
    public void startSetting(String discountsEmail,
                             String importantMessageEmail,
                             String expressArrivedEmail,
                             String discountsNotification,
                             String importantMessageNotification,
                             String expressArrivedNotification,
                             String expressArrivedCollaborateSiteNotification,
                             String originationExpsPushToAccount) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ProgressBar progressBar = new ProgressBar(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Margins and padding are in pixels and only space the spinner inside the dialog.
        params.setMargins(0, 26, 0, 26);
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.addView(progressBar);
        frameLayout.setLayoutParams(params);
        frameLayout.setPadding(0, 46, 0, 46);
        builder.setView(frameLayout);
        alertDialog = builder.create();
        // Not cancelable, so the user can't tap another switch before the reply arrives and
        // overwrite which.
        alertDialog.setCancelable(false);
        alertDialog.show();

        NetDataLoader netDataLoader = new NetDataLoader(this);
        netDataLoader.notificationSetting(discountsEmail,
                importantMessageEmail,
                expressArrivedEmail,
                discountsNotification,
                importantMessageNotification,
                expressArrivedNotification,
                expressArrivedCollaborateSiteNotification,
                originationExpsPushToAccount)
                .subscribe(new Observer<NotificationSettingResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof UnknownHostException) {
                            Toast.makeText(NotificationSettingActivity.this, "無網絡連接", Toast.LENGTH_SHORT).show();
                        } else {
                            if (e.getMessage() != null) {
                                Toast.makeText(NotificationSettingActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                        if (alertDialog != null && alertDialog.isShowing()) {
                            alertDialog.dismiss();
                        }
                        restore();
                    }

                    @Override
                    public void onNext(NotificationSettingResult notificationSettingResult) {
                        responseNotificationSetting(notificationSettingResult);
                    }
                });
    }

    /**
     * Dismisses the progress dialog, then treats success "1" as saved; any other value shows the
     * server's msg and reverts the switch.
     */
    private void responseNotificationSetting(NotificationSettingResult notificationSettingResult) {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

        String success = notificationSettingResult.getSuccess();
        if (success.equals("1")) {
            Toast.makeText(this, "成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, notificationSettingResult.getMsg(), Toast.LENGTH_SHORT).show();
            restore();
        }
    }

    /**
     * Each switch still shows the value the user chose, so inverting it restores the earlier
     * state. Example: which is 5 and the new-discount email switch was turned on; a failure turns
     * it off again. which values outside 1 to 8 change nothing.
     */
    private void restore() {
        if (which == 1) {
            switchNewDiscountNotification.setChecked(!switchNewDiscountNotification.isChecked());
        } else if (which == 2) {
            switchImportantMessageNotification.setChecked(!switchImportantMessageNotification.isChecked());
        } else if (which == 3) {
            switchExpressArrivedNotification.setChecked(!switchExpressArrivedNotification.isChecked());
        } else if (which == 4) {
            switchExpressArrivedCollaborateSiteNotification.setChecked(!switchExpressArrivedCollaborateSiteNotification.isChecked());
        } else if (which == 5) {
            switchNewDiscountEmail.setChecked(!switchNewDiscountEmail.isChecked());
        } else if (which == 6) {
            switchImportantMessageEmail.setChecked(!switchImportantMessageEmail.isChecked());
        } else if (which == 7) {
            switchExpressArrivedEmail.setChecked(!switchExpressArrivedEmail.isChecked());
        } else if (which == 8) {
            switchIntelligentService.setChecked(!switchIntelligentService.isChecked());
        }
    }

    /**
     * Loads the saved preferences behind a modal progress dialog built the same way as in
     * startSetting.
     */
    private void getPersonalData() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ProgressBar progressBar = new ProgressBar(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 26, 0, 26);
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.addView(progressBar);
        frameLayout.setLayoutParams(params);
        frameLayout.setPadding(0, 46, 0, 46);
        builder.setView(frameLayout);
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();

        NetDataLoader netDataLoader = new NetDataLoader(this);
        netDataLoader.personalData().subscribe(new Observer<PersonalDataResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (e instanceof UnknownHostException) {
                    Toast.makeText(NotificationSettingActivity.this, "無網絡連接", Toast.LENGTH_SHORT).show();
                } else {
                    if (e.getMessage() != null) {
                        Toast.makeText(NotificationSettingActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }

            @Override
            public void onNext(PersonalDataResult personalDataResult) {
                responsePersonalData(personalDataResult);
            }
        });
    }

    /**
     * Only the first entry of the info list is read, cast to UserMessages; each switch is checked
     * only when its field equals "1", so "0" or any other value leaves it off.
     */
    private void responsePersonalData(PersonalDataResult personalDataResult) {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

        UserMessages userMessages = (UserMessages) personalDataResult.getInfo().get(0);

        switchNewDiscountNotification.setChecked(userMessages.getPreferential_notice_apppush().equals("1"));
        switchImportantMessageNotification.setChecked(userMessages.getImportant_notice_apppush().equals("1"));
        switchExpressArrivedNotification.setChecked(userMessages.getOrigination_exps_arrival_notice_apppush().equals("1"));
        switchExpressArrivedCollaborateSiteNotification.setChecked(userMessages.getDestination_exps_arrival_notice_apppush().equals("1"));
        switchNewDiscountEmail.setChecked(userMessages.getPreferential_notice_email().equals("1"));
        switchImportantMessageEmail.setChecked(userMessages.getImportant_notice_email().equals("1"));
        switchExpressArrivedEmail.setChecked(userMessages.getDestination_exps_arrival_notice_email().equals("1"));
        switchIntelligentService.setChecked(userMessages.getOrigination_exps_push_to_account().equals("1"));
    }

    /**
     * Reports whether the app may post notifications at all, as set in the system's notification
     * settings.
     */
    private boolean checkNotificationPermission() {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        boolean status = notificationManagerCompat.areNotificationsEnabled();
        return status;
    }

    /**
     * The local alertDialog hides the field, so this prompt never replaces the progress dialog the
     * field tracks.
     */
    private void showAlertDialog(CompoundButton compoundButton) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage("請開啟通知權限");
        builder.setPositiveButton("確定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                openNotificationSettingActivity();
            }
        });
        builder.setNegativeButton("取消", null);
        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Turns the switch off to match the missing permission.
        compoundButton.setChecked(false);

    }

    /**
     * Opens the system notification page for this app. The package is sent under both app_package
     * and Settings.EXTRA_APP_PACKAGE, with the uid under app_uid, so the settings screen can find
     * the app whichever key it reads.
     */
    private void openNotificationSettingActivity() {
        Intent intent = new Intent();
        intent.setAction(String.valueOf(Settings.ACTION_APP_NOTIFICATION_SETTINGS));
        intent.putExtra("app_package", getPackageName());
        intent.putExtra("app_uid", getApplicationInfo().uid);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        startActivity(intent);
    }

    /**
     * Turns the intelligent-service switch off without a request; called outside a press,
     * onCheckedChanged returns at its isPressed check.
     */
    public void restoreSetting() {
        switchIntelligentService.setChecked(false);
    }
}
