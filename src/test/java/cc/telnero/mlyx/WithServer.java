package cc.telnero.mlyx;

import org.junit.After;
import org.junit.Before;

import shop.ShopServer;

/**
 * Runs each test against a fresh stand-in shop server on a free loopback port; both apps' base
 * URLs point at it.
 */
public abstract class WithServer {
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start();
        System.setProperty("mlyx.base.url", server.url("/"));
        System.setProperty("okmaster.base.url", server.url("/api.php/"));
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
