package com.evnodex.PleaseHelpMe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import localserver.ClinicSoapServer;

/** What the app's tests share: waiting for the app's tasks, and a signed-up, logged-in user. */
final class AppTestSupport {

    private static final AtomicLong NUMBERS = new AtomicLong(System.currentTimeMillis() % 100_000_000L);

    private AppTestSupport() {
    }

    /**
     * Idles the main looper until the condition holds, while the app's tasks talk to the servers,
     * and then checks that no request went to the SOAP server over plain HTTP.
     */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                assertEquals("operations over plain HTTP", List.of(), ClinicSoapServer.plainOperations());
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for the app");
    }

    /** A mobile number of ten digits that no test used before. */
    static String newMobile() {
        return "9" + String.format("%09d", NUMBERS.incrementAndGet() % 1_000_000_000L);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The next activity the given one started, or null. */
    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Signs a user up, verifies the OTP and logs in through the app's own screens, and returns
     * the login screen, which has opened Home.
     */
    static LoginActivity logIn(String name, String mobile, String password) {
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        type(registration, R.id.etname, name);
        type(registration, R.id.etmobileno, mobile);
        type(registration, R.id.etpassword, password);
        registration.findViewById(R.id.btnsignup).performClick();
        waitUntil(() -> new Intent(registration, OtpActivity.class).filterEquals(shadowOf(registration).peekNextStartedActivity()));
        OtpActivity otp = Robolectric.buildActivity(OtpActivity.class).setup().get();
        otp.findViewById(R.id.btnSubmit).performClick();
        waitUntil(() -> "Verified".equals(ClinicSoapServer.store().user(mobile).get("UserStatus")));
        waitUntil(() -> new Intent(otp, LoginActivity.class).filterEquals(shadowOf(otp).peekNextStartedActivity()));
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        type(login, R.id.etmobileno, mobile);
        type(login, R.id.etpassword, password);
        login.findViewById(R.id.btnlogin).performClick();
        waitUntil(() -> new Intent(login, HomeActivity.class).filterEquals(shadowOf(login).peekNextStartedActivity()));
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        return login;
    }

    /** Runs the steps while the requests for the operations find no network. */
    static void withoutNetworkFor(List<String> operations, Runnable steps) {
        ProxySelector network = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return List.of(operations.stream().anyMatch(uri.toString()::contains) ? new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)) : Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            steps.run();
        } finally {
            ProxySelector.setDefault(network);
        }
    }
}
