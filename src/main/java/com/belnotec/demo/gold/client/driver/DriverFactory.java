/*
 * Contract for a pluggable backend: DriverFactoryBuilder creates it reflectively and calls
 * setProperties first, then the getters return manager drivers or throw ClientGenericException.
 */
package com.belnotec.demo.gold.client.driver;

import com.belnotec.demo.gold.client.ClientGenericException;

import java.util.Properties;

public interface DriverFactory {

	public void setProperties(Properties properties);

	public DemoAcManagerDriver getDemoAcManagerDriver() throws ClientGenericException;

    public DemoWebUiManagerDriver getWebUiManagerDriver() throws ClientGenericException;

	public StatisticsManagerDriver getStatisticsManagerDriver() throws ClientGenericException;

}
