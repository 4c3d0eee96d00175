/*
 * Holds a user name and password and returns them whenever the mail session asks for
 * authentication.
 */
package com.portal.mail;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

/**
 *
 * EmailAuthenticator 提供邮件登录所用的用户名和密码
 */

public class EmailAuthenticator extends Authenticator {
  String username = null;
  String password = null;

  public EmailAuthenticator(String userName, String passWord) {
    super();
    this.username = userName;
    this.password = passWord;
  }

  public PasswordAuthentication getPasswordAuthentication() {
    return new PasswordAuthentication(username, password);
  }
}
