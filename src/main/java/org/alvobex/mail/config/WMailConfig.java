/*
 * Loads wmail.properties from the classpath once, when the class is initialized, then serves its
 * values by key; an absent key returns null.
 */
package org.alvobex.mail.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class WMailConfig {

	private static final Properties config = new Properties();

	static {
		try (InputStream in = WMailConfig.class.getResourceAsStream("/wmail.properties")) {
			config.load(in);
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public static String getConfig(String key) {
		return config.getProperty(key);
	}
}
