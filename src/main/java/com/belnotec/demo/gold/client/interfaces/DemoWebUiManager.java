/*
 * Declares no methods; the tests reach it only through toString.
 */
package com.belnotec.demo.gold.client.interfaces;

public interface DemoWebUiManager {

}
