/*
 * Creates DriverFactory implementations by reading a class name from the DriverFactory property
 * and instantiating it reflectively. The properties come from the caller or, when the caller
 * passes null, from a lazily loaded static cache. That cache is filled from
 * DemoInterface.properties or, if that file is absent, from the demo. entries of
 * GoldInterface.properties. getDefaultDriverFactory caches one factory built from that cache.
 */
package com.belnotec.demo.gold.client.driver;

import com.belnotec.demo.gold.client.ClientGenericException;
import com.belnotec.demo.gold.client.utils.ConfigLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

public class DriverFactoryBuilder {

	private final static Logger logger = Logger.getLogger(DriverFactoryBuilder.class);

	private static final String DEMO_CONFIG_FILE = "/DemoInterface.properties";
	private static final String GOLD_CONFIG_FILE = "/GoldInterface.properties";
	private static final String DRIVER_FACTORY = "DriverFactory";

	/**
	 * Loaded once. If the fallback file holds no demo. keys it stays null and is loaded again on
	 * the next call.
	 */
	private static Properties properties = null;

	private static DriverFactory driverFactory = null;

	public static Properties loadProperties() throws IOException {
		if (properties == null) {
			InputStream in = ConfigLoader.getInstance().getResourceAsStream(DEMO_CONFIG_FILE);
			if(in !=null){
				properties = new Properties();
				try (InputStream stream = in) {
					properties.load(stream);
				}
			}else{
				logger.info("Load properities config from "+GOLD_CONFIG_FILE);
				InputStream goldConfigIn = ConfigLoader.getInstance().getResourceAsStream(GOLD_CONFIG_FILE);
				Properties goldConfigProperties= new Properties();
				try (InputStream stream = goldConfigIn) {
					goldConfigProperties.load(stream);
				}
				// keep only "demo." keys, with the prefix stripped
				for(String key : goldConfigProperties.stringPropertyNames()){
					if(key.startsWith("demo.")){
						if(properties ==null){
                            properties = new Properties();
                        }
						// substring(5) drops the five characters of "demo.", so demo.DriverFactory
						// becomes DriverFactory.
						properties.setProperty(key.substring(5),goldConfigProperties.getProperty(key));
					}
				}
			}
		}
		return properties;
	}

	public static DriverFactory getDefaultDriverFactory() throws ClientGenericException {
		if (driverFactory == null) {
			// A failed build throws before assigning, so the cache stays null and the next call
			// tries again.
			driverFactory = newDriverFactory(null);
		}
		return driverFactory;
	}

	public static DriverFactory newDriverFactory(Properties properties) throws ClientGenericException {
		DriverFactory driverFactory = null;
		String factoryClassName = "";
		try {
			if(properties ==null ){
				properties = loadProperties();
			}
			factoryClassName = properties.getProperty(DRIVER_FACTORY);
			// The class needs a public no-argument constructor. Any failure here, including a
			// missing DriverFactory key that leaves factoryClassName null, becomes a
			// ClientGenericException naming the class.
			driverFactory = (DriverFactory) Class.forName(factoryClassName).newInstance();
			driverFactory.setProperties(properties);
			return driverFactory;
		} catch (IOException e) {
			throw new ClientGenericException("Can not find properties file " + DEMO_CONFIG_FILE, e);
		} catch (Exception e) {
			throw new ClientGenericException("Can not initialized DriverFactory " + factoryClassName, e);
		}
	}

	public static void main(String[] args) throws IOException {
		System.out.println(DriverFactoryBuilder.loadProperties());
	}

}
