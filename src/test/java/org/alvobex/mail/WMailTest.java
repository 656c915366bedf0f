/*
 * Runs WMail.sendMail against a local GreenMail SMTP server that is started before and stopped
 * after each test. One test expects every recipient to get one message with the given subject,
 * body and configured sender; the other expects rejection with nothing delivered.
 */
package org.alvobex.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import javax.mail.internet.MimeMessage;

import org.alvobex.mail.config.WMailConfig;
import org.alvobex.mail.exception.WMailException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.icegreen.greenmail.store.StoredMessage;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

public class WMailTest {

	private GreenMail server = new GreenMail(new ServerSetup(ServerSetup.PORT_SMTP, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
	private String user = WMailConfig.getConfig("mail.user");

	@Before
	public void start() {
		// Registers the configured mail.user as both address and login, with mail.license.key as
		// password, before the server starts.
		server.setUser(user, user, WMailConfig.getConfig("mail.license.key"));
		server.start();
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void sendsToEachAddress() throws Exception {
		List<String> to = Arrays.asList("a@x.test", "b@y.test");
		new WMail().sendMail("Hello", "Body", to);
		for (String address : to) {
			// Reads each recipient's inbox by address and expects exactly one stored message in
			// it.
			List<StoredMessage> got = server.getManagers().getImapHostManager()
					.getInbox(server.getUserManager().getUserByEmail(address)).getMessages();
			assertEquals(1, got.size());
			MimeMessage m = got.get(0).getMimeMessage();
			assertEquals("Hello", m.getSubject());
			assertEquals("Body", ((String) m.getContent()).trim());
			assertEquals(user, m.getFrom()[0].toString());
		}
	}

	@Test
	public void refusesNonAddress() throws Exception {
		try {
			new WMail().sendMail("Hello", "Body", Arrays.asList("a@x.test", "not an address"));
			fail();
		} catch (WMailException e) {
			assertEquals("not an address is not a email address.", e.getMessage());
		}
		// Zero received messages shows that the valid first address was not sent before the
		// invalid second one was rejected.
		assertEquals(0, server.getReceivedMessages().length);
	}
}
