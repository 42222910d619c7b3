/*
 * Runs AdConfig under Robolectric against a JDK HttpServer bound to a free local port. It checks
 * that the constructor gives the stored or default values at once and the fetched values later.
 * Because the fetch runs on its own thread, the test polls up to 100 times, 50 ms apart, instead
 * of joining it. The second AdConfig, pointed at a body that is not JSON, must start from the
 * values the first fetch saved and keep them after its failure is logged.
 */
package com.ads.config;

import static org.junit.Assert.*;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {
	private static void serve(HttpServer server, String path, String body) {
		server.createContext(path, exchange -> {
			exchange.sendResponseHeaders(200, body.length());
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body.getBytes());
			}
		});
	}

	@Test
	public void takesTheServersValuesAndKeepsThemOverABadAnswer() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		serve(server, "/good", "{\"interstitialChance\": 77, \"adIntervalSeconds\": 45}");
		serve(server, "/bad", "not json");
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		Context context = RuntimeEnvironment.getApplication();
		try {
			AdConfig config = new AdConfig(base + "/good", context);
			assertEquals(30, config.interstitialChance);
			for (int i = 0; i < 100 && config.adIntervalSeconds != 45; i++) Thread.sleep(50);
			assertEquals(77, config.interstitialChance);
			assertEquals(1, config.exitAdType);

			config = new AdConfig(base + "/bad", context);
			assertEquals(77, config.interstitialChance);
			for (int i = 0; i < 100 && ShadowLog.getLogsForTag("AdConfig").isEmpty(); i++) Thread.sleep(50);
			assertFalse(ShadowLog.getLogsForTag("AdConfig").isEmpty());
			assertEquals(45, config.adIntervalSeconds);
		} finally {
			server.stop(0);
		}
	}
}
