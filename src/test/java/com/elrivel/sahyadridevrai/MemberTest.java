/*
 * Checks the membership form on a registered device. Before each test the stub server starts,
 * stored registration data is written to prefs, and the form is opened, which pre-fills it from
 * that data. Tests cover a successful post and its dialog, the case with no stored data, and the
 * order of the field checks, where any failing check stops the send.
 */
package com.elrivel.sahyadridevrai;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.elrivel.sahyadridevrai.view.BecomeMemberActivity;
import com.elrivel.sahyadridevrai.view.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MemberTest extends AppTest {

    private BecomeMemberActivity activity;

    @Before
    public void registeredDevice() throws Exception {
        startApiServer();
        // The stored JSON's name, mobile, city and country feed the form; email is empty.
        prefs().edit().putBoolean("Shaydridevrai", true).putString("SahyadriDevraiData",
                "{\"name\":\"Asha Patil\",\"mobileNo\":\"9876543210\",\"city\":\"Bhor\",\"country\":\"Pune\",\"email\":\"\"}").commit();
        // Started only after the commit, so the pre-fill reads this data.
        activity = start(BecomeMemberActivity.class, null);
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    private void submit() {
        activity.findViewById(R.id.register).performClick();
    }

    @Test
    public void aPrefilledFormBecomesAMemberAndOkGoesHome() throws Exception {
        assertEquals("Asha Patil", field(R.id.etName).getText().toString());
        assertEquals("Pune", field(R.id.etCountry).getText().toString());
        // Two help options are ticked; their labels are sent together as the donate field.
        activity.findViewById(R.id.cbMoney).performClick();
        activity.findViewById(R.id.cbWater).performClick();
        submit();

        Map<String, Object> posted = awaitAccepted("member");
        assertEquals("9876543210", posted.get("mobileNo"));
        assertEquals("Bhor", posted.get("city"));
        // The labels are joined by a comma in tick order, and the expected value keeps the leading
        // space exactly as the form sends it.
        assertEquals(" Economically,Water", posted.get("donate"));
        // The member flag is set only once the server's answer is handled, so the test waits for
        // it before reading the dialog.
        awaitMain(() -> prefs().getBoolean("Shaydridevraimember", false));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The success dialog shows the member image and hides cancel, leaving only OK.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ivmember).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btnCancel).getVisibility());
        dialog.findViewById(R.id.btnOk).performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A second submit after becoming a member stops at a toast, and the server still holds
        // just one member post.
        submit();
        assertEquals("You are a member now", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.accepted("member").size());
    }

    @Test
    public void withNoStoredDataTheFormStillChecks() {
        // Clearing prefs and starting a new activity gives a form with nothing pre-filled.
        prefs().edit().clear().commit();
        activity = start(BecomeMemberActivity.class, null);
        submit();
        assertEquals("Please enter name", field(R.id.etName).getError().toString());
    }

    @Test
    public void checksRunInOrderAndSendNothing() {
        // The checks run in order: name, empty mobile, mobile length, mobile validity, help
        // choice, then connectivity.
        field(R.id.etName).setText("");
        submit();
        assertEquals("Please enter name", field(R.id.etName).getError().toString());
        field(R.id.etName).setText("Asha");
        field(R.id.etMobile).setText("");
        submit();
        assertEquals("Mobile number cannot be empty", field(R.id.etMobile).getError().toString());
        field(R.id.etMobile).setText("987654");
        submit();
        assertEquals("Enter 10 digit mobile number", field(R.id.etMobile).getError().toString());
        // This number has 10 digits but is still refused, while 9876543210 and 7876543210 pass the
        // validity check.
        field(R.id.etMobile).setText("6876543210");
        submit();
        assertEquals("Enter valid Mobile", field(R.id.etMobile).getError().toString());

        field(R.id.etMobile).setText("7876543210");
        submit();
        // With a valid mobile, the next check requires at least one help box to be ticked.
        assertEquals("Please choose how you would like to help", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.cbTime).performClick();
        // The offline check comes last, after every field has passed.
        goOffline();
        submit();
        assertEquals("You are offline", ShadowToast.getTextOfLatestToast());
        // No step in this test reached the server.
        assertTrue(server.accepted("member").isEmpty());
    }
}
