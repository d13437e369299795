/*
 * Checks that the manifest's launcher intent resolves to the login screen, and that this screen
 * shows mobile and password fields and a button labelled Log in.
 */
package com.evnodex.PleaseHelpMe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Button;
import android.widget.EditText;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import localserver.LocalServerRunner;

@RunWith(LocalServerRunner.class)
public class LauncherTest {

    @Test
    public void launcherFromManifestShowsLoginForm() throws Exception {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // Limited to this app's package, so only its own launcher activity can answer the MAIN and
        // LAUNCHER query.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(main, 0);
        assertEquals(LoginActivity.class.getName(), launcher.activityInfo.name);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText mobile = login.findViewById(R.id.etmobileno);
        EditText password = login.findViewById(R.id.etpassword);
        Button button = login.findViewById(R.id.btnlogin);
        assertNotNull(mobile);
        assertNotNull(password);
        assertEquals("Log in", button.getText().toString());
    }
}
