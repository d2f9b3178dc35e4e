/*
 * Shows the signed-in user's name and email, and sends name and password changes through update
 * tasks. Their outcomes come back as bus events, and each is reported in a toast. Logging out
 * finishes the activity through the callback passed to the logout call. The bus registration made
 * in onCreate is removed in onDestroy.
 */
package com.calberen.activity.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.profile.PasswordUpdatedEvent;
import com.calberen.event.profile.ProfileUpdatedEvent;
import com.calberen.model.login.User;
import com.calberen.response.BaseResponseWrapper;
import com.calberen.tasks.profile.UpdatePasswordTask;
import com.calberen.tasks.profile.UpdateProfileTask;
import com.calberen.utils.auth.AuthenticationUtils;
import com.squareup.otto.Subscribe;

/**
 * The signed-in customer's profile (activity type 44, and 38 while signed in): change the name or
 * the password, or log out.
 */
public class ProfileActivity extends NMobFragmentActivity {

    TextView nameView;
    EditText name;
    EditText password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        setTitle(R.string.profile_title);
        nameView = (TextView) findViewById(R.id.profile_name_tv);
        name = (EditText) findViewById(R.id.profile_name);
        password = (EditText) findViewById(R.id.profile_password);
        // With no signed-in user, the name and email fields stay empty.
        User user = NmobApplication.getLoggedInUser();
        if (user != null) {
            nameView.setText(user.getUserName());
            name.setText(user.getUserName());
            ((TextView) findViewById(R.id.profile_email_tv)).setText(user.getEmailId());
        }
        findViewById(R.id.save_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is sent trimmed, but the password below is sent exactly as typed.
                new UpdateProfileTask(ProfileActivity.this, name.getText().toString().trim()).execute();
            }
        });
        findViewById(R.id.change_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UpdatePasswordTask(ProfileActivity.this, password.getText().toString()).execute();
            }
        });
        findViewById(R.id.logout_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AuthenticationUtils(ProfileActivity.this).logout(new Runnable() {
                    @Override
                    public void run() {
                        // The activity closes only when logout runs this callback.
                        finish();
                    }
                });
            }
        });
        AppBus.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * A response counts as a success when it exists and is not flagged as an exception; both
     * handlers use this to decide what to show.
     */
    private static boolean done(BaseResponseWrapper response) {
        return response != null && !response.isException();
    }

    @Subscribe
    public void onProfileUpdated(ProfileUpdatedEvent event) {
        // The heading is refreshed from the application's signed-in user rather than from the text
        // field.
        if (done(event.getResponse())) nameView.setText(NmobApplication.getLoggedInUser().getUserName());
        Toast.makeText(this, done(event.getResponse()) ? R.string.name_changed : R.string.name_not_changed, Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void onPasswordUpdated(PasswordUpdatedEvent event) {
        // The password field is cleared only on success, so a failed attempt keeps the typed text
        // for another try.
        if (done(event.getResponse())) password.setText("");
        Toast.makeText(this, done(event.getResponse()) ? R.string.password_changed : R.string.password_not_changed, Toast.LENGTH_SHORT).show();
    }
}
