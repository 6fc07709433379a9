/*
 * Collects a visitor's details in a form, checks the name and mobile number, and posts the details
 * as one raw JSON object through the Retrofit API service. onClick runs the checks and, only when
 * the device is online, calls registerUserWithRetrofit, which shows a progress dialog and handles
 * the reply asynchronously. On a successful reply, the sent JSON and a registered flag are written
 * to the "lang_app_sp" preferences. The language splash screen reads those same preferences to
 * choose between this screen and HomeActivity. The saved language is applied again through LangApp
 * on every configuration change.
 */
package com.elrivel.sahyadridevrai.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.elrivel.sahyadridevrai.R;
import com.elrivel.sahyadridevrai.remote.Api;
import com.elrivel.sahyadridevrai.remote.LangApp;
import com.elrivel.sahyadridevrai.remote.RetroClass;
import com.elrivel.sahyadridevrai.utils.CONSTANTS;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Preferences name shared with the language splash screen; it holds the chosen language, the
     * registration flag and the registration data.
     */
    private static final String LANG_APP_SP = "lang_app_sp";
    TextView register;
    ImageView im;
    JSONObject resultjson;
    EditText edName, edEmail, edMob, edAge, edCity, edDistrict;
    SharedPreferences prefs;
    RadioGroup rg;
    RadioButton male, female;
    /**
     * Set only by the radio group listener; it stays null until male or female is picked, and that
     * value is what the request sends.
     */
    String gender;
    private SharedPreferences sharedpreferences;
    Spinner spProfession;
    String Rice;
    /**
     * Captured once in onCreate from the spinner's initial selection; the request reads the
     * spinner again at send time instead.
     */
    String profession;
    String professtion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_registration);

            sharedpreferences = getSharedPreferences(LANG_APP_SP, Context.MODE_PRIVATE);
            initId();
            // String.valueOf lets this log call run even when no FCM token has been issued yet;
            // the same token is sent later as deviceId.
            Log.d("fcm id.... ", String.valueOf(FirebaseInstanceId.getInstance().getToken()));

            ArrayAdapter spinnerArrayAdapter = new ArrayAdapter<String>(this,
                    R.layout.spinner_item, getResources().getStringArray(R.array.spProfession));
            spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown);
            spProfession.setAdapter(spinnerArrayAdapter);
            profession = spProfession.getSelectedItem().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initId() {
        try {
            edName = findViewById(R.id.name);
            edEmail = findViewById(R.id.email);
            edMob = findViewById(R.id.number);
            edAge = findViewById(R.id.age);
            edCity = findViewById(R.id.cityVillage);
            edDistrict = findViewById(R.id.district);

            register = findViewById(R.id.register);

            im = findViewById(R.id.image);

            male = findViewById(R.id.male);
            female = findViewById(R.id.female);

            rg = findViewById(R.id.rg);
            spProfession = findViewById(R.id.spinner);
            // Gender is taken from the checked button's label text, so the request carries
            // whatever text that button shows.
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (male.isChecked()) {
                        gender = male.getText().toString();
                    } else if (female.isChecked()) {
                        gender = female.getText().toString();
                    }
                }
            });
            register.setOnClickListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Both branches read the saved language, store it again and pass it to LangApp; they
        // differ only in what they log.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.e("On Config Change", "LANDSCAPE");

            String lang = sharedpreferences.getString("language", null);

            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString("language",lang);
            editor.apply();

            LangApp.updateLanguage(getApplicationContext(), lang);

            System.out.println("11111111111 landscape "+lang);

        } else {
            Log.e("On Config Change", "PORTRAIT");

            String lang = sharedpreferences.getString("language", null);

            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString("language",lang);
            editor.apply();

            LangApp.updateLanguage(getApplicationContext(), lang);

        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.register:
                // Checks run in order and stop at the first failure, marking that field: name,
                // then empty mobile, then mobile length. For example "98765" has length 5 and gets
                // the 10-digit error, while any length of 10 or more passes. Connectivity is
                // checked only after all fields pass, and an offline device just gets a toast.
                if (edName.getText().toString().isEmpty()) {
                    edName.setError("Please enter name");
                } else if (edMob.getText().toString().isEmpty()) {
                    edMob.setError("Mobile number cannot be empty");
                } else if (edMob.getText().toString().length() < 10) {
                    edMob.setError("Enter 10 digit mobile number");
                } else if (CONSTANTS.haveNetworkConnection(this)) {
                    registerUserWithRetrofit();
                } else {
                    Toast.makeText(this, "You are offline", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    private void registerUserWithRetrofit() {

        // Final so the callbacks below can dismiss it; both callbacks dismiss it before handling
        // the result.
        final ProgressDialog dialog = new ProgressDialog(this, R.style.TransparentDialog);
        dialog.setMessage("Loading...");
        dialog.show();
        Api apiService = RetroClass.getAPIService();
        final JsonObject jsonObject = new JsonObject();

        try {
            jsonObject.addProperty("name", edName.getText().toString());
            jsonObject.addProperty("age", edAge.getText().toString());
            jsonObject.addProperty("mobileNo", edMob.getText().toString());
            // The district field is sent under the "country" key.
            jsonObject.addProperty("country", edDistrict.getText().toString());
            jsonObject.addProperty("city", edCity.getText().toString());
            jsonObject.addProperty("email", edEmail.getText().toString());
            jsonObject.addProperty("profession", spProfession.getSelectedItem().toString());
            jsonObject.addProperty("gender", gender);
            jsonObject.addProperty("deviceId", FirebaseInstanceId.getInstance().getToken());
            jsonObject.addProperty("mobileOs", "Android");
            System.out.println("registration datat "+jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("Request.... ", jsonObject.toString());
        // enqueue runs the call off the main thread and delivers the callbacks back on it, so the
        // toasts and navigation below can touch the UI.
        Call<JsonObject> call = apiService.postRawJSON(jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    System.out.println("responseee "+response.body());
                    Log.d("response of visitor ", response.toString());
                    dialog.dismiss();
                    // isSuccessful means an HTTP status from 200 to 299; any other status gets the
                    // failure toast. With a null body, gson.toJson returns "null", which the
                    // JSONObject constructor rejects; the outer catch takes that exception, so
                    // nothing is saved and no navigation happens.
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        JSONObject obj = new JSONObject(gson.toJson(response.body()));
                        System.out.println("in success responseee "+response.body().toString());
                        try {

                            Toast.makeText(RegistrationActivity.this, R.string.suceess_registration, Toast.LENGTH_SHORT).show();
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putBoolean("Shaydridevrai", true);
                            // The stored data is the request that was sent, not the server's
                            // reply. commit writes synchronously, so the flag is saved before
                            // HomeActivity starts.
                            editor.putString("SahyadriDevraiData", jsonObject.toString());
                            editor.commit();

                            Intent intent = new Intent(RegistrationActivity.this, HomeActivity.class);
                            startActivity(intent);
                            // Finishing takes this screen off the back stack, so Back from
                            // HomeActivity does not return to the form.
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(RegistrationActivity.this,"Registered failure",Toast.LENGTH_SHORT).show();
                        System.out.println("in failure responseee "+response.body());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(RegistrationActivity.this,"Registered failure",Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void storeSession(JSONObject json) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("sayhadri_devrai", true);
        editor.commit();
    }
}
