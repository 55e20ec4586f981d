/*
 * Checks three things about DriverFactoryBuilder. It reads the classpath settings and keeps two
 * keys. It builds the default XmlRpcDriverFactory once and reuses it. It wraps an unknown factory
 * class in ClientGenericException with the ClassNotFoundException as cause.
 */
package com.belnotec.demo.gold.client.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.belnotec.demo.gold.client.ClientGenericException;

import java.util.Properties;

import org.junit.Test;

public class DriverFactoryBuilderTest {

	@Test
	public void keepsOnlyTheDemoKeysOfTheGoldSettings() throws Exception {
		Properties properties = DriverFactoryBuilder.loadProperties();
		// Exactly two entries survive loading: the factory class name and its server URL.
		assertEquals(2, properties.size());
		assertEquals(XmlRpcDriverFactory.class.getName(), properties.getProperty("DriverFactory"));
		assertEquals("http://localhost:8080/xmlrpc", properties.getProperty("XmlRpcDriverFactory.ServerURL"));
	}

	@Test
	public void buildsTheDefaultFactoryNamedInTheSettingsOnce() throws Exception {
		DriverFactory factory = DriverFactoryBuilder.getDefaultDriverFactory();
		assertTrue(factory instanceof XmlRpcDriverFactory);
		// A second call returns the same instance rather than building a new factory.
		assertSame(factory, DriverFactoryBuilder.getDefaultDriverFactory());
	}

	@Test
	public void anUnknownFactoryClassIsAClientGenericException() {
		Properties properties = new Properties();
		properties.setProperty("DriverFactory", "com.belnotec.demo.NoSuchFactory");
		try {
			DriverFactoryBuilder.newDriverFactory(properties);
			fail();
		} catch (ClientGenericException e) {
			assertTrue(e.getCause() instanceof ClassNotFoundException);
		}
	}
}
