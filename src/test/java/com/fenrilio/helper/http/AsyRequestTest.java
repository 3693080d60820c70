/*
 * Drives real requests of the HTTP helper end to end: each test sets the canned answer, runs a
 * request, and then checks what the server captured and which callback fired. The server's handler
 * thread records the path and body and replies with answer, while the request's callbacks store
 * their results in model, failed and ended. awaitEnd joins the two sides by sleeping and idling
 * the main looper until onEnd has run, so assertions always follow the whole exchange. startServer
 * must run before any request, since it both opens the port and sets the proxy properties that
 * steer requests to it.
 */
package com.fenrilio.helper.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenrilio.helper.http.note.HttpInlet;
import com.fenrilio.helper.http.note.HttpSecret;
import com.fenrilio.helper.secret.SecretAESDESede;
import com.lc.maihang.base.BaseAsyPostForm;
import com.lc.maihang.conn.MemberLoginPost;
import com.lc.maihang.model.LoginModel;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's login request, its fixed host pointed at a local server through the JVM's proxy
 * setting.
 */
@RunWith(RobolectricTestRunner.class)
public class AsyRequestTest {
    private HttpServer server;
    /**
     * Written on the server's handler thread and read on the test thread, hence volatile; each
     * test sets answer before sending its request.
     */
    private volatile String answer;
    private volatile String path;
    private volatile String body;

    /**
     * Filled by the login callbacks; model and failed stay null unless the matching callback runs.
     */
    private LoginModel model;
    private String failed;
    private boolean ended;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system choose a free port, read back below through getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                path = exchange.getRequestURI().getPath();
                body = read(exchange.getRequestBody());
                // answer must be set before the request arrives; the declared content length is
                // the byte count, which differs from the character count for non-ASCII answers.
                byte[] bytes = answer.getBytes("UTF-8");
                exchange.sendResponseHeaders(200, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
        // HTTP connections that follow the JVM's default proxy settings now reach this server, so
        // the request carries the app's full URL and getPath() above keeps only its path.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        // Cleared so later tests in the same JVM connect directly again.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private void login() throws InterruptedException {
        MemberLoginPost post = new MemberLoginPost(new AsyCallBack<LoginModel>() {
            @Override
            public void onSuccess(String toast, int what, LoginModel m) {
                model = m;
            }

            @Override
            public void onFail(String toast, int what) {
                failed = toast;
            }

            @Override
            public void onEnd(String toast, int what) {
                ended = true;
            }
        });
        post.username = "13800000000";
        post.password = "abc 123";
        post.execute();
        awaitEnd();
    }

    private void awaitEnd() throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds; each round idles the main looper so
        // callbacks posted there can run and set ended.
        for (int i = 0; i < 500 && !ended; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(ended);
    }

    @Test
    public void loginSendsFieldsAndHandsParsedAnswerToCallback() throws Exception {
        answer = "{\"code\":200,\"message\":\"ok\",\"data\":{\"user_id\":\"7\",\"username\":\"13800000000\"}}";
        login();
        assertEquals("/index.php/interfaces/member/login", path);
        assertTrue(body, body.contains("username=13800000000"));
        // The space in the password arrives as '+', the form encoding of a space, so the body is
        // URL-encoded form data.
        assertTrue(body, body.contains("password=abc+123"));
        assertEquals("7", model.data.user_id);
        assertNull(failed);
    }

    @Test
    public void refusedLoginReachesOnFailWithServerMessage() throws Exception {
        answer = "{\"code\":400,\"message\":\"wrong password\"}";
        login();
        assertNull(model);
        assertEquals("wrong password", failed);
    }

    @HttpInlet("member_order/generating_order")
    @HttpSecret(all = false)
    public static class OrderPost extends BaseAsyPostForm<String> {
        /**
         * Sent as form field Keys; the test below expects it on the wire as Base64 of its DESede
         * encryption, not as plain JSON.
         */
        public String Keys = "{\"goods_id\":\"5\"}";

        public OrderPost(AsyCallBack<String> back) {
            super(back);
            SECRET_REQUEST = new SecretAESDESede("YOUR_DESEDE_KEY_24_CHARS", "IV_HERE_", "DESede/CBC/PKCS7Padding");
        }

        @Override
        protected String parser(JSONObject json) {
            return json.optString("message");
        }
    }

    @Test
    public void secretFormSendsDesedeEncryptedValues() throws Exception {
        answer = "{\"code\":200,\"message\":\"ok\"}";
        new OrderPost(new AsyCallBack<String>() {
            @Override
            public void onEnd(String toast, int what) {
                ended = true;
            }
        }).execute();
        awaitEnd();
        // Finds the Keys part of the multipart body: its value follows the blank line after the
        // part header and runs to the next CRLF.
        Matcher part = Pattern.compile("name=\"Keys\"\r\n\r\n(\\S+)\r\n").matcher(body);
        assertTrue(body, part.find());
        // PKCS5 padding reads what the request's PKCS7 padding wrote, since the two coincide for
        // DESede's 8-byte blocks; key and IV are the same strings the form used.
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("YOUR_DESEDE_KEY_24_CHARS".getBytes("UTF-8"), "DESede"),
                new IvParameterSpec("IV_HERE_".getBytes("UTF-8")));
        assertEquals("{\"goods_id\":\"5\"}", new String(cipher.doFinal(Base64.getDecoder().decode(part.group(1))), "UTF-8"));
    }
}
