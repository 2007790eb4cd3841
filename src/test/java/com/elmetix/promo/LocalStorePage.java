package com.elmetix.promo;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

/**
 * A store page on 127.0.0.1 that matches no scraper, with the store_url setting pointed at it.
 */
final class LocalStorePage implements AutoCloseable {
    /**
     * Port 0 lets the system pick a free port; the real one is read back from getAddress().
     */
    private final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    private String previous;

    LocalStorePage() throws IOException {
        // Every path gets the same page, so whatever path and query are built on store_url do not
        // matter.
        server.createContext("/", exchange -> {
            byte[] page = "<html><head></head><body><p>nothing</p></body></html>".getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
            // The length is given in bytes of the UTF-8 encoding, matching what is written.
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        // Kept so close() can put the setting back for later tests.
        previous = System.getProperty("store_url");
        System.setProperty("store_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/details?id=");
    }

    @Override
    public void close() {
        System.setProperty("store_url", previous);
        server.stop(0);
    }
}
