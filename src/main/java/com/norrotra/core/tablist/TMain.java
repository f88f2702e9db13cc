/*
 * Holds one eagerly created shared instance returned by getInstance.
 */
package com.norrotra.core.tablist;

public class TMain {

	static TMain instance = new TMain();

	public static TMain getInstance() {
		return instance;
	}

}
