/*
 * Each test gets a fresh HTTP server on a free loopback port. It records the last request body and
 * answers every XML-RPC call with the string "pong". settings points XmlRpcDriverFactory at that
 * server. The tests cover the drivers, the named-factory cache of DemoClientManagerFactory, the
 * logging managers, and the error paths that log and return null instead of throwing. Factory
 * names differ between tests because a cached name keeps its first settings.
 */
package com.belnotec.demo.gold.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.belnotec.demo.LogCapture;
import com.belnotec.demo.gold.client.driver.XmlRpcDriverFactory;
import com.belnotec.demo.gold.client.interfaces.DemoAcManager;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Properties;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The XML-RPC drivers and the managers, against an XML-RPC server on this machine's loopback that
 * answers every call with "pong".
 */
public class RemoteManagersTest {

	private HttpServer server;
	private String request;
	private static final String REPLY = "<?xml version=\"1.0\"?><methodResponse><params><param><value>pong</value></param></params></methodResponse>";

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port; serverUrl reads it back after binding.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/xmlrpc", exchange -> {
			// The "\\A" delimiter makes next() return the whole body as one token. Only the latest
			// request is kept, so assertions see the most recent call.
			request = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
			byte[] body = REPLY.getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "text/xml");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private Properties settings(String url) {
		Properties properties = new Properties();
		properties.setProperty("DriverFactory", XmlRpcDriverFactory.class.getName());
		properties.setProperty("XmlRpcDriverFactory.ServerURL", url);
		return properties;
	}

	private String serverUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/xmlrpc";
	}

	@Test
	public void driversCallTheServerAtTheConfiguredUrl() throws Exception {
		XmlRpcDriverFactory factory = new XmlRpcDriverFactory();
		factory.setProperties(settings(serverUrl()));
		// toString is sent to the server too, so it returns "pong" and the request names the
		// driver interface's method.
		assertEquals("pong", factory.getDemoAcManagerDriver().toString());
		assertTrue(request.contains("<methodName>com.belnotec.demo.gold.client.driver.DemoAcManagerDriver.toString</methodName>"));
		assertEquals("pong", factory.getWebUiManagerDriver().toString());
		assertEquals("pong", factory.getStatisticsManagerDriver().toString());
		// request now holds only the body of the statistics call, the last one made.
		assertTrue(request.contains("StatisticsManagerDriver.toString"));
	}

	@Test
	public void aMalformedUrlIsAClientGenericException() {
		XmlRpcDriverFactory factory = new XmlRpcDriverFactory();
		factory.setProperties(settings("no-protocol/xmlrpc"));
		try {
			// A URL without a protocol is not rejected by setProperties. It fails only when a
			// driver is requested, as a ClientGenericException whose message starts with
			// "Malformed URL".
			factory.getWebUiManagerDriver();
			fail();
		} catch (ClientGenericException e) {
			assertTrue(e.getMessage().startsWith("Malformed URL"));
		}
	}

	@Test
	public void factoriesAreCachedByName() {
		// The no-argument getInstance gives one default factory. A named factory is cached by
		// name, so a later lookup with that name returns it whatever settings are passed, even
		// null, and it differs from the default.
		assertSame(DemoClientManagerFactory.getInstance(), DemoClientManagerFactory.getInstance());
		DemoClientManagerFactory named = DemoClientManagerFactory.getInstance("cached", settings(serverUrl()));
		assertSame(named, DemoClientManagerFactory.getInstance("cached", null));
		assertNotSame(named, DemoClientManagerFactory.getInstance());
	}

	@Test
	public void aBlankNameGivesNoFactory() {
		LogCapture log = LogCapture.on(DemoClientManagerFactory.class);
		// A blank name, even a single space, gives null and one ERROR line instead of an
		// exception.
		assertNull(DemoClientManagerFactory.getInstance(" ", settings(serverUrl())));
		assertEquals("[ERROR Name of configuration can not be blank.]", log.lines.toString());
	}

	@Test
	public void managersLogEachRemoteCall() {
		LogCapture log = LogCapture.on(LoggerProxy.class);
		DemoClientManagerFactory factory = DemoClientManagerFactory.getInstance("logged", settings(serverUrl()));
		DemoAcManager manager = factory.getDemoAcManager();
		assertEquals("pong", manager.toString());
		// The manager is a LoggerProxy around the driver, so the log names DemoAcManager and
		// records the server's reply as the result.
		assertEquals("[INFO >> DemoAcManager.toString(), INFO << pong]", log.lines.toString());
		assertEquals("pong", factory.getWebUiManager().toString());
		assertEquals("pong", factory.getStatisticsManager().toString());
		assertTrue(log.lines.contains("INFO >> StatisticsManager.toString()"));
	}

	@Test
	public void aDriverFailureGivesNoManager() {
		LogCapture log = LogCapture.on(DemoClientManagerFactory.class);
		// Building the factory with a bad URL succeeds. Each manager getter then logs one ERROR
		// line with the ClientGenericException and returns null, which makes three lines for three
		// getters.
		DemoClientManagerFactory factory = DemoClientManagerFactory.getInstance("malformed", settings("no-protocol/xmlrpc"));
		assertNull(factory.getDemoAcManager());
		assertNull(factory.getWebUiManager());
		assertNull(factory.getStatisticsManager());
		assertEquals(3, log.lines.size());
		assertEquals("ERROR Error when get Demo Ac Manager instance. ClientGenericException", log.lines.get(0));
	}

	@Test
	public void aFactoryThatCannotBeBuiltGivesNoManagerAndIsNotCached() {
		Properties broken = settings(serverUrl());
		broken.setProperty("DriverFactory", "no.such.DriverFactory");
		// When the driver factory class can't be loaded, no manager is returned and the name stays
		// uncached. The same name with good settings then builds a working factory.
		assertNull(DemoClientManagerFactory.getInstance("rebuilt", broken).getDemoAcManager());
		assertEquals("pong", DemoClientManagerFactory.getInstance("rebuilt", settings(serverUrl())).getDemoAcManager().toString());
	}
}
