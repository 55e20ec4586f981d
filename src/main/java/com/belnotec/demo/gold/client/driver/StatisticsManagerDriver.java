/*
 * Declares an interface that inherits every StatisticsManager member and adds none of its own.
 */
package com.belnotec.demo.gold.client.driver;

import com.belnotec.demo.gold.client.interfaces.StatisticsManager;

public interface StatisticsManagerDriver extends StatisticsManager {

}
