/*
 * Sends a plain-text message through JavaMail, using settings looked up by key through
 * WMailConfig.getConfig. The constructor turns the debug, auth and SSL settings into booleans
 * once. Each sendMail call builds fresh session properties, checks and converts every recipient,
 * then connects with the stored user and key, sends, and closes the transport.
 */
package org.alvobex.mail;

import com.sun.mail.util.MailSSLSocketFactory;

import java.security.GeneralSecurityException;
import java.util.List;
import java.util.Properties;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.alvobex.mail.config.WMailConfig;
import org.alvobex.mail.exception.WMailException;
import org.alvobex.mail.util.WMailUtil;

public class WMail {

	private boolean isDebug;
	private boolean isAuth;
	/**
	 * These initializers run before the constructor body, so the connection values are fixed when
	 * the object is built.
	 */
	private String host = WMailConfig.getConfig("mail.host");
	private String protocol = WMailConfig.getConfig("mail.transport.protocol");
	private boolean isSSlEnabled;
	private String userName = WMailConfig.getConfig("mail.user");
	private String password = WMailConfig.getConfig("mail.license.key");

	public WMail() {
		String isDebugStr = WMailConfig.getConfig("mail.debug");
		isDebug = false;
		// Only a case-insensitive "true" sets the flag; null or any other value leaves it false,
		// and the two flags below follow the same rule.
		if( isDebugStr != null && isDebugStr.equalsIgnoreCase("true") ) {
			isDebug = true;
		}
		
		String isAuthStr = WMailConfig.getConfig("mail.smtp.auth");
		isAuth = false;
		if( isAuthStr != null && isAuthStr.equalsIgnoreCase("true") ) {
			isAuth = true;
		}

		String isSSlEnabledStr = WMailConfig.getConfig("mail.smtp.ssl.enable");
		isSSlEnabled = false;
		if( isSSlEnabledStr != null && isSSlEnabledStr.equalsIgnoreCase("true") ) {
			isSSlEnabled = true;
		}
	}
	public void sendMail(String subject, String text, List<String> to) throws GeneralSecurityException ,MessagingException, WMailException {

		Properties props = new Properties();
		props.setProperty("mail.debug", String.valueOf(isDebug));
		props.setProperty("mail.smtp.auth", String.valueOf(isAuth));
		// Properties rejects null values, so a host or protocol missing from the config makes this
		// throw NullPointerException.
		props.setProperty("mail.host", host);
		props.setProperty("mail.transport.protocol", protocol);	
		if( isSSlEnabled ) {			
			MailSSLSocketFactory sf = new MailSSLSocketFactory();
		    props.put("mail.smtp.ssl.enable", "true");
		    props.put("mail.smtp.ssl.socketFactory", sf);
		}
        Session session = Session.getInstance(props);
        Message msg = new MimeMessage(session);
        msg.setSubject(subject);
        msg.setFrom(new InternetAddress(userName));
        msg.setText(text);
        int size = to.size();
        Address toAddresses[] = new Address[size];
        for(int i=0; i<size; i++) {
        	// Every recipient is validated before any connection is opened, so one bad address
        	// stops the send to all of them.
        	if( !WMailUtil.isEMail(to.get(i) ) ) {
        		throw new WMailException(to.get(i) + " is not a email address.");
        	}
        	toAddresses[i] = new InternetAddress(to.get(i));	
        }
        
        Transport transport = session.getTransport();
        transport.connect(host, userName, password);
        transport.sendMessage(msg, toAddresses);
        transport.close();
	}
}
