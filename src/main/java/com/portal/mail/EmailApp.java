/*
 * Static helper that checks and trims the mail fields, then fills an EmailManager. EmailManager
 * builds the MimeMessage, and the helper passes it to Transport.send. It returns true only when
 * sending finishes without an exception. The recipient string may hold several addresses,
 * separated as EmailSender allows.
 */
package com.portal.mail;

import javax.mail.Transport;

public class EmailApp extends Thread {

    public EmailApp() {
    }

    public  static boolean sendMail(String from,String to,String subject,String content,String[] AttachAddr){
        boolean returnFlag=false;
        // A null or blank from, to, subject or content returns false at once, before any message
        // is built.
        if (from==null||from.trim().equals("")||
            to==null||to.trim().equals("")||
            subject==null||subject.trim().equals("")||
            content==null||content.trim().equals("")){
            return returnFlag;
        }
        else {
            from = from.trim();
            to = to.trim();
            subject= subject.trim();
            content = content.trim();
            EmailManager emm=new EmailManager();
            emm.setFrom(from);
            emm.setTo(to);
            emm.setSubject(subject);
            emm.setContentStr(content);
            emm.setAttachAddr(AttachAddr);
            try {
                // Any exception from building or sending is printed and swallowed, leaving
                // returnFlag false.
                Transport.send(emm.compMail());
                returnFlag=true;
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        return returnFlag;
    }




    public  static boolean sendMail(String from,String to,String subject,String content){
        return EmailApp.sendMail(from,to,subject,content,null);
    }

}
