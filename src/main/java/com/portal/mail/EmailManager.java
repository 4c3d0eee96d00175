/*
 * Collects the mail fields through setters, then compMail turns them into a MimeMessage. It does
 * this with a new EmailSender, the SMTP host from Constants and the chosen recipient style. All of
 * the setters must be called before compMail, because the sender reads from, to, subject and
 * content from these fields.
 */
package com.portal.mail;

import com.portal.utils.deploy.Constants;

import javax.mail.internet.MimeMessage;

public class EmailManager {
  private String from;
  private String to;
  private String subject;
  private String[] attachAddr;
  private String contentStr;
  /**
   * The recipient style is passed to EmailSender.getMsg; "TO" applies unless it is changed to "CC"
   * or "BCC".
   */
  private String emailSenderStyle = "TO";

  protected MimeMessage compMail() {
    // A fresh sender per call means message text and attachments never carry over from an earlier
    // mail.
    EmailSender sender = new EmailSender(from, to, subject);
    sender.setMessage(contentStr);
    sender.setSmtpHost(Constants.SMTP_HOST);
    // A null array means no attachments; each path is added as one attachment part, in array
    // order.
    if (attachAddr != null) {
      for (int i = 0; i < attachAddr.length; i++) {
        sender.attachfile(attachAddr[i]);
      }
    }
    return sender.getMsg(emailSenderStyle);
  }

  protected void setContentStr(String contentStr) {
    this.contentStr = contentStr;
  }

  protected void setAttachAddr(String[] attachAddr) {
    this.attachAddr = attachAddr;
  }

  protected String getContentStr() {
    return this.contentStr;
  }

  protected void setEmailSenderStyle(String emailSenderStyle) {
    this.emailSenderStyle = emailSenderStyle;
  }

  protected String getEmailSenderStyle() {
    return this.emailSenderStyle;
  }

  protected String getFrom() {
    return from;
  }

  protected void setFrom(String from) {
    this.from = from;
  }

  protected String getTo() {
    return to;
  }

  protected void setTo(String to) {
    this.to = to;
  }

  protected String getSubject() {
    return subject;
  }

  protected void setSubject(String subject) {
    this.subject = subject;
  }
}
