/*
 * Sends mail through EmailApp and EmailManager to a GreenMail SMTP server started on a free local
 * port before each test and stopped after it. The port reaches the senders through a system
 * property, and the tests inspect what GreenMail received to check recipient splitting, attachment
 * naming, the rejection of empty fields, and CC or BCC placement.
 */
package com.portal.mail;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.mail.Message;
import javax.mail.Transport;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EmailTest {
    private GreenMail smtp;

    @BeforeEach
    void startSmtp() throws Exception {
        int port;
        // Binding port 0 and closing the socket again yields a free port number for GreenMail to
        // bind.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        smtp = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        smtp.start();
        // EmailSender hands JavaMail the system properties, and the host comes from the start-up file
        System.setProperty("mail.smtp.port", String.valueOf(port));
    }

    @AfterEach
    void stopSmtp() {
        smtp.stop();
    }

    /**
     * Returns the text of one part of a multipart message; part 0 holds the body.
     */
    private static String text(MimeMessage mail, int part) throws Exception {
        return (String) ((MimeMultipart) mail.getContent()).getBodyPart(part).getContent();
    }

    @Test
    void sendsOneMailToEachRecipient() throws Exception {
        // Recipients may be separated by commas or semicolons with spaces around them; all three
        // addresses are parsed.
        assertTrue(EmailApp.sendMail("portal@localhost", "a@localhost, b@localhost;c@localhost",
                "Welcome", "<b>hello</b>"));
        MimeMessage[] mails = smtp.getReceivedMessages();
        // GreenMail records one received copy per recipient, so three copies arrive, and each one
        // lists all three addresses in TO.
        assertEquals(3, mails.length);
        assertEquals("Welcome", mails[0].getSubject());
        assertEquals("<b>hello</b>", text(mails[0], 0));
        assertEquals(3, mails[0].getRecipients(Message.RecipientType.TO).length);
    }

    @Test
    void sendsAnAttachmentUnderItsBaseName(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("report.txt");
        Files.writeString(file, "totals");
        // Attachments are given as file paths; the attached part is named by the file's base name,
        // not by its full temporary path.
        assertTrue(EmailApp.sendMail("portal@localhost", "a@localhost", "Report", "see file",
                new String[] {file.toString()}));
        MimeMultipart parts = (MimeMultipart) smtp.getReceivedMessages()[0].getContent();
        assertEquals("report.txt", parts.getBodyPart(1).getFileName());
    }

    @Test
    void sendsNothingWithoutSenderRecipientSubjectOrBody() {
        // A blank sender, a null recipient, an empty subject or a blank body each make sendMail
        // return false without sending anything.
        assertFalse(EmailApp.sendMail(" ", "a@localhost", "s", "c"));
        assertFalse(EmailApp.sendMail("p@localhost", null, "s", "c"));
        assertFalse(EmailApp.sendMail("p@localhost", "a@localhost", "", "c"));
        assertFalse(EmailApp.sendMail("p@localhost", "a@localhost", "s", "  "));
        assertEquals(0, smtp.getReceivedMessages().length);
    }

    @Test
    void managerPutsRecipientsUnderCcOrBcc() throws Exception {
        EmailManager manager = new EmailManager();
        manager.setFrom("portal@localhost");
        manager.setTo("a@localhost");
        manager.setSubject("copy");
        manager.setContentStr("body");
        // The sender style is matched without regard to case, since both "cc" and "BCC" take
        // effect.
        manager.setEmailSenderStyle("cc");
        // compMail only builds the message; sending it is left to the caller, here Transport.send.
        Transport.send(manager.compMail());
        manager.setEmailSenderStyle("BCC");
        Transport.send(manager.compMail());
        MimeMessage[] mails = smtp.getReceivedMessages();
        assertEquals(2, mails.length);
        assertEquals("a@localhost", mails[0].getRecipients(Message.RecipientType.CC)[0].toString());
        // A BCC message carries no TO or CC header yet is still delivered, so it counts among the
        // two received.
        assertNull(mails[1].getRecipients(Message.RecipientType.TO));
        assertNull(mails[1].getRecipients(Message.RecipientType.CC));
    }
}
