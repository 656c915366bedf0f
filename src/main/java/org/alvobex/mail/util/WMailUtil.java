/*
 * Accepts text with exactly one @, no whitespace, and a dotted domain.
 */
package org.alvobex.mail.util;

public class WMailUtil {

	public static boolean isEMail(String text) {
		return text != null && text.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
	}
}
