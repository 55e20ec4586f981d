/*
 * Eager singleton that opens classpath resources through its own class, so a name without a
 * leading slash resolves inside this package.
 */
package com.belnotec.demo.gold.client.utils;

import java.io.InputStream;

/**
 * Loads the client's settings files from the classpath.
 */
public class ConfigLoader {

	/**
	 * Created when the class loads, so getInstance never returns null.
	 */
	private static final ConfigLoader instance = new ConfigLoader();

	private ConfigLoader() {
	}

	public static ConfigLoader getInstance() {
		return instance;
	}

	/**
	 * @param name resource name, absolute from the classpath root, e.g. "/DemoInterface.properties"
	 * @return the resource, or null when the classpath has none
	 */
	public InputStream getResourceAsStream(String name) {
		return ConfigLoader.class.getResourceAsStream(name);
	}

}
