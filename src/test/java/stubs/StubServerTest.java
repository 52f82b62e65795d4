/*
 * Checks that the stub server answers from whatever seed file it is given, not from a fixed data
 * set. The test writes a seed with its own account, activation code and two orders, and runs the
 * key script. It then starts a second server process on a free port with that seed and waits for
 * its log to report listening. Next it builds an SSL context from the generated trust store and
 * posts activation-code, login, shop and order queries over HTTPS. Error answers for an unknown
 * code and an unknown account are checked beside the success answers for the seeded ones.
 */
package stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.After;
import org.junit.Test;

/** A second stub server started with the test's own seed answers from that seed. */
public class StubServerTest {
    /**
     * Started inside the test and destroyed in stop, so the process does not outlive a failed
     * assertion.
     */
    private Process server;
    /**
     * Built from the trust store after the key script has run; post uses it for every connection.
     */
    private SSLContext ssl;
    /**
     * Chosen free by the OS so this server cannot clash with the shared one that TestSupport waits
     * for on port 443.
     */
    private int port;

    @After
    public void stop() {
        // Null when the test failed before the process was started.
        if (server != null) server.destroy();
    }

    @Test
    public void otherSeedGivesOtherAnswers() throws Exception {
        // The temporary directory holds both the seed and the server's log.
        File dir = Files.createTempDirectory("stubseed").toFile();
        File seed = new File(dir, "seed.txt");
        // Tab-separated rows: one account, one activation code and two orders for that account,
        // dated either side of the end_time used in the order query below.
        Files.write(seed.toPath(), String.join("\n",
                "account\t15500000000\tpw9\t0\twaimai\t测试店\t8.00\t2",
                "code\tmine\tother.vendor.example\t测试店\thttps://other.vendor.example\t6.0\t-",
                "order\t7\t15500000000\t19\tdinein\t5.00\t2024-06-01",
                "order\t8\t15500000000\t19\twaimai\t6.00\t2024-06-03", "").getBytes(StandardCharsets.UTF_8));
        // Requires exit status 0 from the key script before the server is started with the key
        // store and the test reads the trust store.
        assertEquals(0, new ProcessBuilder("bash", "stubs/server/keys.sh").inheritIO().start().waitFor());
        // Binding port 0 makes the OS pick a free port; closing the socket frees it for the server
        // process to bind.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        File log = new File(dir, "out.log");
        // The fourth argument passes the port, which TestSupport's start omits.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/StubServer.java",
                seed.getPath(), "target/stub/server.p12", String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(log).start();
        // Polls the merged log for up to 60 s, failing early if the process exits before it
        // reports listening.
        long end = System.currentTimeMillis() + 60000;
        while (!new String(Files.readAllBytes(log.toPath())).contains("listening")) {
            assertTrue("stub server did not start", server.isAlive() && System.currentTimeMillis() < end);
            Thread.sleep(200);
        }
        // Trusting only the generated store lets the HTTPS calls accept the test server's own
        // certificate.
        KeyStore trust = KeyStore.getInstance("JKS");
        try (FileInputStream in = new FileInputStream("target/stub/trust.jks")) {
            trust.load(in, "changeit".toCharArray());
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        ssl = SSLContext.getInstance("TLS");
        ssl.init(null, tmf.getTrustManagers(), null);

        // A code that is not in this seed gives error 1 with this exact message, while the seeded
        // code mine returns its domain.
        assertEquals("{\"error\":\"1\",\"message\":\"激活码不存在\"}", post("/saas/index.php", "WMSITE_ID=shop1"));
        assertTrue(post("/saas/index.php", "WMSITE_ID=mine").contains("\"domain\":\"other.vendor.example\""));

        // An account that is not in this seed cannot log in, but the seeded one can, even with its
        // mobile sent as a JSON number.
        assertTrue(api("biz/account/login", "", "{\"mobile\":\"13800000000\",\"passwd\":\"123456\"}").contains("\"error\":\"1\""));
        // The token is the run of word characters inside the login answer's token field, and it is
        // passed to the later calls.
        Matcher m = Pattern.compile("\"token\":\"(\\w+)\"")
                .matcher(api("biz/account/login", "", "{\"mobile\":15500000000,\"passwd\":\"pw9\"}"));
        assertTrue(m.find());
        String token = m.group(1);
        // The shop answer must carry the seed's verify flag, template type and shop title.
        assertTrue(api("biz/shop/shop/index", token, "").contains("\"is_verify\":\"0\",\"tmpl_type\":\"waimai\",\"shop_title\":\"测试店\""));
        // The end_time filter keeps order 7 and drops order 8, whose seeded date is later; the two
        // counters are checked as fixed values.
        String orders = api("biz/waimai/order/order/items", token, "{\"status\":\"19\",\"end_time\":\"2024-06-02\"}");
        assertTrue(orders, orders.contains("\"order_id\":\"7\"") && !orders.contains("\"order_id\":\"8\"")
                && orders.contains("\"wait_jiedan\":\"0\",\"wait_pei\":\"2\""));
    }

    private String api(String api, String token, String data) throws Exception {
        // One form body for the shared entry point: the API name, the token (empty before login)
        // and the JSON data, URL-encoded.
        return post("/api.php", "API=" + api + "&TOKEN=" + token + "&data=" + URLEncoder.encode(data, "UTF-8"));
    }

    /**
     * An HTTP error status makes getInputStream throw, so such answers fail the test instead of
     * returning text.
     */
    private String post(String path, String form) throws Exception {
        HttpsURLConnection c = (HttpsURLConnection) new URL("https://localhost:" + port + path).openConnection();
        c.setSSLSocketFactory(ssl.getSocketFactory());
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The delimiter \A matches only at the start of input, so next() returns the whole body as
        // one string.
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
