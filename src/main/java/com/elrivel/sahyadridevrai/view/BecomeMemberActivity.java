/*
 * Collects a volunteer's details and the kinds of help they offer, then posts them to the member
 * endpoint through Retrofit. onCreate sets up the toolbar and opens the "lang_app_sp" preferences
 * before initId runs, because initId reads the saved profile from them to prefill the fields.
 * Tapping register runs onClick, which builds the help text from the checkboxes, validates the
 * form and, when online, calls registerUserWithRetrofit. A response whose body status is 200 sets
 * the "Shaydridevraimember" flag in the same preferences. onClick checks that flag first, so later
 * submits only show a toast.
 */
package com.elrivel.sahyadridevrai.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.elrivel.sahyadridevrai.R;
import com.elrivel.sahyadridevrai.remote.Api;
import com.elrivel.sahyadridevrai.remote.RetroClass;
import com.elrivel.sahyadridevrai.utils.CONSTANTS;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BecomeMemberActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Preferences file name; it holds the saved profile JSON that initId reads and the membership
     * flag written after a successful registration.
     */
    private static final String LANG_APP_SP = "lang_app_sp";

    TextView register, toolbar_title;

    EditText etName, etMobile, etCity, etCountry, etEmail, etMessage;

    CheckBox cbMoney, cbMachinery, cbTime, cbPlants, cbWater, cbProfessionally;

    /**
     * Comma-joined help choices, rebuilt on every register tap and sent as the donate field; it
     * stays empty only when no box is ticked.
     */
    String help = "";
    /**
     * Success dialog, kept in a field so the Ok listener can dismiss it.
     */
    Dialog cutomDialog;

    private SharedPreferences sharedpreferences;
    JSONObject userDataObj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure in layout or toolbar setup is printed, and the screen stays open without its
        // fields wired.
        try {
            setContentView(R.layout.activity_become_member);
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);


            toolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));
            toolbar.setNavigationIcon(R.drawable.backarw_18);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Must be assigned before initId, which reads the saved profile from these
            // preferences.
            sharedpreferences = getSharedPreferences(LANG_APP_SP, Context.MODE_PRIVATE);
            initId();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds the views and hooks register to this activity's onClick, then prefills name, mobile,
     * city, country and email from the stored profile, skipping empty values so the layout's own
     * text stays.
     */
    public void initId() {
        try {
            toolbar_title = findViewById(R.id.toolbar_title);

            register = findViewById(R.id.register);
            etMessage = findViewById(R.id.etMessage);
            etName = findViewById(R.id.etName);
            etMobile = findViewById(R.id.etMobile);
            etCity = findViewById(R.id.etCity);
            etCountry = findViewById(R.id.etCountry);
            etEmail = findViewById(R.id.etEmail);

            toolbar_title.setText(R.string.beacome_member_1);
            register.setOnClickListener(this);
            cbMoney = findViewById(R.id.cbMoney);
            cbMachinery = findViewById(R.id.cbMachinery);
            cbTime = findViewById(R.id.cbTime);
            cbPlants = findViewById(R.id.cbPlants);
            cbWater = findViewById(R.id.cbWater);
            cbProfessionally = findViewById(R.id.cbProfessionally);

            // Expects stored JSON with name, mobileNo, city, country and email keys; a missing key
            // or entry throws into the catch, after the checkbox lookups, so register still works.
            String SahyadriDevraiData = sharedpreferences.getString("SahyadriDevraiData", null);
            userDataObj = new JSONObject(SahyadriDevraiData);

            if (!userDataObj.getString("name").isEmpty()) {
                etName.setText(userDataObj.getString("name"));
            }
            if (!userDataObj.getString("mobileNo").isEmpty()) {
                etMobile.setText(userDataObj.getString("mobileNo"));
            }
            if (!userDataObj.getString("city").isEmpty()) {
                etCity.setText(userDataObj.getString("city"));
            }
            if (!userDataObj.getString("country").isEmpty()) {
                etCountry.setText(userDataObj.getString("country"));
            }
            if (!userDataObj.getString("email").isEmpty()) {
                etEmail.setText(userDataObj.getString("email"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.register) {

            // Reset first so choices from an earlier tap do not pile up; boxes are appended in a
            // fixed order, so ticking Money and Water gives " Economically,Water".
            help = "";
            if (cbMoney.isChecked()) {
                help = help + " Economically,";
            }
            if (cbMachinery.isChecked()) {
                help = help + "Machinery,";
            }
            if (cbTime.isChecked()) {
                help = help + "Time,";
            }
            if (cbPlants.isChecked()) {
                help = help + "Plants,";
            }
            if (cbProfessionally.isChecked()) {
                help = help + "Professionally,";
            }
            if (cbWater.isChecked()) {
                help = help + "Water";
            }
            // Checks run in order and only the first failing one is reported; an existing member
            // is stopped before any field is checked.
            if (sharedpreferences.getBoolean("Shaydridevraimember", false)) {
                Toast.makeText(BecomeMemberActivity.this,R.string.member_now, Toast.LENGTH_LONG).show();
            } else if (etName.getText().toString().isEmpty()) {
                etName.setError("Please enter name");
            } else if (etMobile.getText().toString().isEmpty()) {
                etMobile.setError("Mobile number cannot be empty");
            } else if (etMobile.getText().toString().length() < 10) {
                etMobile.setError("Enter 10 digit mobile number");
            } else if (etMobile.getText().toString().startsWith("0")
                    || etMobile.getText().toString().startsWith("1")
                    || etMobile.getText().toString().startsWith("2")
                    || etMobile.getText().toString().startsWith("3")
                    || etMobile.getText().toString().startsWith("4")
                    || etMobile.getText().toString().startsWith("5")
                    || etMobile.getText().toString().startsWith("6")) {
                etMobile.setError("Enter valid Mobile");
            } else if (help.equals("")) {


                Toast.makeText(BecomeMemberActivity.this,R.string.help_please, Toast.LENGTH_LONG).show();

            } else {
                // The request is sent only when CONSTANTS reports a network connection.
                if (CONSTANTS.haveNetworkConnection(this)) {
                    registerUserWithRetrofit();
                } else {
                    Toast.makeText(BecomeMemberActivity.this, "You are offline", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Shows a progress dialog, posts the form as a JSON object built from the current field texts
     * and help, and handles the result asynchronously; both callbacks dismiss the progress dialog.
     */
    private void registerUserWithRetrofit() {
        // Final so the anonymous callbacks below can dismiss it.
        final ProgressDialog dialog = new ProgressDialog(this, R.style.TransparentDialog);
        dialog.setMessage("Loading...");
        dialog.show();

        Api apiService = RetroClass.getAPIService();
        JsonObject params = new JsonObject();


        try {
            params.addProperty("name", etName.getText().toString());
            params.addProperty("mobileNo", etMobile.getText().toString());
            params.addProperty("country", etCountry.getText().toString());
            params.addProperty("city", etCity.getText().toString());
            params.addProperty("email", etEmail.getText().toString());
            params.addProperty("donate", help);
            params.addProperty("message", etMessage.getText().toString());
            params.addProperty("deviceId", "dummy");

            System.out.println("registration datat " + params.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("Request.... ", params.toString());

        Call<JsonObject> call = apiService.postMember(params);

        // enqueue returns at once; Retrofit on Android runs these callbacks later on the main
        // thread, so they may touch views and show toasts.
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {

                    System.out.println("responseee " + response.body());
                    Log.d("response of visitor ", response.toString());
                    // Dismissed before any status check, so the loader goes away on success and
                    // failure alike.
                    dialog.dismiss();
                    if (response.isSuccessful()) {
                        // The body is converted through Gson into org.json so its own "status"
                        // field can be read. That field is separate from the HTTP code: a 2xx
                        // response whose status is not 200, or has none, is a failure.
                        JSONObject responseObj = new JSONObject(new Gson().toJson(response.body()));

                        if (responseObj.optInt("status") == 200) {
                            System.out.println("in success responseee " + response.body().toString());
                            try {
                                // commit writes the member flag synchronously before the dialog
                                // shows, so any later tap on register is blocked by the first
                                // check in onClick.
                                SharedPreferences.Editor editor = sharedpreferences.edit();
                                editor.putBoolean("Shaydridevraimember", true);
                                editor.commit();
                                cutomDialog = new Dialog(BecomeMemberActivity.this);
                                cutomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                // Not cancelable, so the Ok button is the only way out of the
                                // dialog.
                                cutomDialog.setCancelable(false);
                                cutomDialog.setContentView(R.layout.messagedialoglayout);
                                cutomDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);


                                TextView tvMessageTitle = cutomDialog.findViewById(R.id.tvMessageTitle);
                                TextView tvMessageDescription = cutomDialog.findViewById(R.id.tvMessageDescription);
                                ImageView ivgreenMessage = cutomDialog.findViewById(R.id.ivgreenMessage);
                                ImageView ivmember = cutomDialog.findViewById(R.id.ivmember);
                                Button btnCancel = cutomDialog.findViewById(R.id.btnCancel);
                                Button btnOk = cutomDialog.findViewById(R.id.btnOk);
                                // Switches the shared message layout to its member form: the
                                // member image is shown, while the other image and the cancel
                                // button are hidden.
                                ivgreenMessage.setVisibility(View.GONE);
                                ivmember.setVisibility(View.VISIBLE);
                                tvMessageTitle.setText(R.string.member_now);
                                tvMessageDescription.setText(R.string.member_thanks);
                                btnOk.setText(R.string.ok);

                                btnCancel.setVisibility(View.GONE);

                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        try {
                                            // Home is opened before the dismiss; a failure there
                                            // is printed and the dialog still closes.
                                            CONSTANTS.openHome(BecomeMemberActivity.this);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        cutomDialog.dismiss();
                                    }
                                });

                                cutomDialog.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(BecomeMemberActivity.this,"Registered failure", Toast.LENGTH_SHORT).show();
                        }
                    } else {


                        // Non-2xx HTTP codes land here with the same toast as a bad body status.
                        Toast.makeText(BecomeMemberActivity.this,"Registered failure", Toast.LENGTH_SHORT).show();
                        System.out.println("in failure responseee " + response.body());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network errors or a failure to read the response end here; no retry is made.
                dialog.dismiss();
                Toast.makeText(BecomeMemberActivity.this,"Registered failure", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
