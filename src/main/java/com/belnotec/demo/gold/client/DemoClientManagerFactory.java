/*
 * Hands out client managers through a registry of factories keyed by configuration name, each
 * wrapping a DriverFactory built from the default configuration or from supplied Properties.
 * getInstance looks up or creates the factory. The three manager getters then ask its
 * DriverFactory for a driver and wrap it in LoggerProxy, so every call is logged. A failure at any
 * step is logged and comes back as null rather than an exception, so callers must check each
 * result.
 */
package com.belnotec.demo.gold.client;

import com.belnotec.demo.gold.client.driver.DriverFactory;
import com.belnotec.demo.gold.client.driver.DriverFactoryBuilder;
import com.belnotec.demo.gold.client.interfaces.DemoAcManager;
import com.belnotec.demo.gold.client.interfaces.DemoWebUiManager;
import com.belnotec.demo.gold.client.interfaces.StatisticsManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class DemoClientManagerFactory {

	/**
	 * Registry keyed by configuration name, with the empty string reserved for the
	 * default-configuration factory; only factories whose DriverFactory was built get stored.
	 */
	private static Map<String, DemoClientManagerFactory> clientManagerFactoryMap = new HashMap<String, DemoClientManagerFactory>();

	private static final Logger logger = Logger.getLogger(DemoClientManagerFactory.class);


	/**
	 * Null when building failed, in which case every manager getter returns null.
	 */
	private DriverFactory driverFactory;

	private DemoClientManagerFactory() {
		try {
			driverFactory = DriverFactoryBuilder.getDefaultDriverFactory();
		} catch (ClientGenericException e) {
			logger.error("Error encounter while building DriverFactory.", e);
		}
	}

	private DemoClientManagerFactory(Properties properties) {
		try {
			driverFactory = DriverFactoryBuilder.newDriverFactory(properties);
		} catch (ClientGenericException e) {
			logger.error("Error encounter while building DriverFactory.", e);
		}
	}

	/**
	 * When the DriverFactory cannot be built, this returns a fresh unregistered instance whose
	 * getters all yield null, not a null factory.
	 */
	public static DemoClientManagerFactory getInstance() {
		DemoClientManagerFactory instance = clientManagerFactoryMap.get("");
		if (instance == null) {
			instance = new DemoClientManagerFactory();
			// a factory whose DriverFactory could not be built is not kept, so the next call
			// builds it again
			if (instance.driverFactory != null) {
				clientManagerFactoryMap.put("", instance);
			}
		}
		return instance;
	}

	/**
	 * A blank name returns null without touching the map. For a name already stored, that factory
	 * wins and the given properties are ignored: a second call with name "x" and different
	 * properties still gets the first "x" factory.
	 */
	public static DemoClientManagerFactory getInstance(String name, Properties properties) {
		DemoClientManagerFactory instance = null;
		if (StringUtils.isNotBlank(name)) {
			instance = clientManagerFactoryMap.get(name);
			if (instance == null) {
				instance = new DemoClientManagerFactory(properties);
				if (instance.driverFactory != null) {
					clientManagerFactoryMap.put(name, instance);
				}
			}
		} else {
			logger.error("Name of configuration can not be blank.");
		}

		return instance;
	}

	public DemoAcManager getDemoAcManager() {
		if (driverFactory == null) {
			return null;
		}
		try {
			DemoAcManager demoAcManager = driverFactory.getDemoAcManagerDriver();
			return LoggerProxy.getInstance(DemoAcManager.class, demoAcManager);
		} catch (ClientGenericException e) {
			logger.error("Error when get Demo Ac Manager instance.", e);
			return null;
		}
	}

	public DemoWebUiManager getWebUiManager() {
		if (driverFactory == null) {
			return null;
		}
		try {
			DemoWebUiManager webUiManager = driverFactory.getWebUiManagerDriver();
			return LoggerProxy.getInstance(DemoWebUiManager.class, webUiManager);
		} catch (ClientGenericException e) {
			logger.error("Error when get Web ui Manager instance.", e);
			return null;
		}
	}

	public StatisticsManager getStatisticsManager() {
		if (driverFactory == null) {
			return null;
		}
		try {
			StatisticsManager statisticsManager = driverFactory.getStatisticsManagerDriver();
			return LoggerProxy.getInstance(StatisticsManager.class, statisticsManager);
		} catch (ClientGenericException e) {
			logger.error("Error when get statistics Manager instance.", e);
			return null;
		}
	}

}
