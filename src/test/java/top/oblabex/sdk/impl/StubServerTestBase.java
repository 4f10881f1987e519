/*
 * Gives each test class a fresh server on a port the system picks, by passing port 0, and a
 * Retrofit pointed at it. Subclass fields built from retrofit work because @BeforeAll runs before
 * any test instance is created.
 */
package top.oblabex.sdk.impl;

import java.io.IOException;

import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

import retrofit2.Retrofit;

import stub.StubServer;
import top.oblabex.sdk.example.SdkExample;

/** Starts the stand-in server in-process for each test class. */
abstract class StubServerTestBase {
    static HttpServer server;
    static Retrofit retrofit;

    @BeforeAll
    static void startServer() throws IOException {
        server = StubServer.start(0);
        retrofit = SdkExample.retrofit("http://localhost:" + server.getAddress().getPort() + "/");
    }

    @AfterAll
    static void stopServer() {
        server.stop(0);
    }
}
