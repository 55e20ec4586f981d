/*
 * Marker subtype of DemoWebUiManager returned by DriverFactory; it adds no methods.
 */
package com.belnotec.demo.gold.client.driver;

import com.belnotec.demo.gold.client.interfaces.DemoWebUiManager;

public interface DemoWebUiManagerDriver extends DemoWebUiManager {

}
