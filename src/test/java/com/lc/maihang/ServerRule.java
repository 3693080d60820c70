package com.lc.maihang;

import com.lc.maihang.server.ApiServer;

import org.junit.rules.ExternalResource;

/**
 * Runs the backend replacement for one test and points the app's fixed host at it through the
 * JVM's HTTP proxy setting.
 */
public class ServerRule extends ExternalResource {
    public ApiServer server;

    @Override
    protected void before() throws Throwable {
        server = new ApiServer();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.start()));
    }

    @Override
    protected void after() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }
}
