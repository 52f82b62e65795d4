package com.dorronor.waimaibiz;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.biz.httputils.App;
import com.dorronor.waimaibiz.model.Api;
import com.lzy.okgo.OkGo;

import cn.finalteam.okhttpfinal.OkHttpFinal;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: the stub server process (stubs/server) that the run's host settings point the app at,
 * waiting on the main looper for network answers, and the static state that outlives one test.
 */
public final class TestSupport {
    private static final int PORT = 443;

    private TestSupport() {
    }

    /** Starts the stub server once for the whole run, unless one already listens. */
    public static synchronized void startServer() {
        if (listening()) {
            return;
        }
        try {
            File log = new File("target/stub/server.log");
            Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                    "stubs/server/StubServer.java", "stubs/server/seed.txt", "target/stub/server.p12")
                    .redirectErrorStream(true).redirectOutput(log).start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            long deadline = System.currentTimeMillis() + 60_000;
            while (!listening()) {
                if (!server.isAlive() || System.currentTimeMillis() > deadline) {
                    fail("stub server did not start, see " + log);
                }
                Thread.sleep(200);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static boolean listening() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("localhost", PORT), 500);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Runs the main looper until the condition holds, for 15 s at most. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met within 15 s");
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Puts the static fields that a test may change back to the values the app starts with. */
    public static void resetApi() {
        // Answers that an earlier test's screens still wait for land first, so they clear no token here.
        waitFor(() -> OkHttpFinal.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        Api.TOKEN = "";
        Api.BASE_URL_NOHTTP = BuildConfig.API;
        Api.BASE_URL = Api.SCHEME + BuildConfig.API + "/api.php";
        Api.title = null;
        Api.isTangshi = false;
        Api.IDENTIFY = null;
        App.getInstance().setBaseUrl(Api.BASE_URL);
        App.getInstance().setApp_url(Api.BASE_URL_NOHTTP);
        App.getInstance().setTOKEN("");
    }
}
