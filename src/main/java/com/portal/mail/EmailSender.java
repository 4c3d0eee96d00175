/*
 * Builds a multipart MimeMessage from queued text and file paths. setMessage and attachfile add
 * entries, and setSmtpHost sets the host. getMsg then uses them to build the message: each text
 * becomes a GBK HTML part, followed by one part per file. Both queues are emptied after building,
 * so a second getMsg call yields no body parts. Any failure prints the stack trace and returns
 * null instead of throwing.
 */
package com.portal.mail;

import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class EmailSender {
  String to = "";
  String from = "";
  String host = "";
  String filename = "";
  String messagetext = "";
  String subject = "";
  /**
   * Queues start with room for 10 entries and grow by 10.
   */
  Vector vfile = new Vector(10, 10);
  Vector vmsg = new Vector(10, 10);

  protected MimeMessage getMsg(String sendParam) {
    // Get system properties
    Properties props = System.getProperties();
    // This writes into the JVM-wide system properties, so the host stays set for every later mail
    // session in the process.
    props.put("mail.smtp.host", host);
    // No session is bound; sending falls back to the default session built from system properties
    Session session = null;
    // construct the message
    MimeMessage msg;
    try {
      msg = new MimeMessage(session);
      msg.setHeader("Charset", "GBK");
      // The sender text is re-read from its GBK bytes as ISO8859-1 before it is parsed as an
      // address.
      from = new String(from.getBytes("GBK"),"ISO8859-1");
      msg.setFrom(new InternetAddress(from));
      StringTokenizer st;
      st = new StringTokenizer(to, ", ;");
      int length = st.countTokens();
      InternetAddress[] address = new InternetAddress[length];
      int i = 0;
      while (st.hasMoreTokens()) {
        address[i++] = new InternetAddress(st.nextToken());
      }
      // The style is trimmed and compared ignoring case. "bcc" and "cc" pick those headers, and
      // any other value falls back to TO. A null style throws inside the try and produces a null
      // result.
      if (sendParam.trim().equalsIgnoreCase("BCC")) {
        msg.setRecipients(Message.RecipientType.BCC, address);
      }
      else if (sendParam.trim().equalsIgnoreCase("CC")) {
        msg.setRecipients(Message.RecipientType.CC, address);
      }
      else {
        msg.setRecipients(Message.RecipientType.TO, address);
      }
      msg.setSubject(subject, "GBK");
      // Create the message part
      Multipart mp = new MimeMultipart();
      Enumeration emsg = vmsg.elements();
      while (emsg.hasMoreElements()) {
        // Create and fill text part
        messagetext = emsg.nextElement().toString();
        MimeBodyPart mbp1 = new MimeBodyPart();
        mbp1.setContent(messagetext, "text/html;charset=GBK");
        mp.addBodyPart(mbp1);
      }
      // Clearing here keeps the same texts from being added again if this sender is reused.
      vmsg.removeAllElements();
      Enumeration efile = vfile.elements();
      while (efile.hasMoreElements()) {
        // Create and fill attachment part
        MimeBodyPart mbp2 = new MimeBodyPart();
        filename = efile.nextElement().toString();
        FileDataSource fds = new FileDataSource(filename);
        mbp2.setDataHandler(new DataHandler(fds));
        // Only the last path component becomes the attachment's file name.
        mbp2.setFileName(fds.getName());
        mp.addBodyPart(mbp2);
      }
      vfile.removeAllElements();
      msg.setContent(mp);
      msg.setSentDate(new Date());
      return msg;
    }
    catch (Exception mex) {
      // A bad address, a missing file or a null entry in the queues ends here, and callers get
      // null.
      mex.printStackTrace();
      return null;
    }
  }

  protected EmailSender(String from, String to, String subject) {
    this.from = from;
    this.to = to;
    this.subject = subject;
  }


  protected void attachfile(String fname) {
    vfile.addElement(fname);
  }

  protected void setMessage(String msg) {
    vmsg.addElement(msg);
  }

  protected String getSmtpHost() {
    return host;
  }

  protected void setSmtpHost(String smtpServer) {
    host = smtpServer;
  }
}
