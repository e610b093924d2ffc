package com.ralronix.qdgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.backend.Store;
import com.ralronix.qdgj.ui.act.login.ActTelLogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

public class LoginTest extends AppTestBase {

    @Test
    public void passwordLogin() throws Exception {
        final Store.User u = addUser("13800000001", "secret12", 0, "");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ActTelLogin login = Robolectric.buildActivity(ActTelLogin.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_phone)).setText(u.phone);
        ((EditText) login.findViewById(R.id.editPassWord)).setText("secret12");
        click(login, R.id.borTijiao);
        waitFor("login screen closed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertEquals(u.id, MyApp.user);
        assertEquals(u.id, (int) (Integer) MyApp.getSharedPreference(RuntimeEnvironment.getApplication(), "user", 0));
        assertTrue(store.tokens.containsKey(MyApp.access_token));
        assertEquals(0, MainActivity.getNavigationBar().getCurrentSelectedPosition());
    }
}
