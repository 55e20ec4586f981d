/*
 * Marker subtype of DemoAcManager returned by DriverFactory; it adds no methods.
 */
package com.belnotec.demo.gold.client.driver;

import com.belnotec.demo.gold.client.interfaces.DemoAcManager;

public interface DemoAcManagerDriver extends DemoAcManager {

}
