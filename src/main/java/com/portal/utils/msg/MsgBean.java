/*
 * Holds one page message as plain properties: code, type, content, target URL and image. MsgMgr
 * fills it in and passes it on under the key msgBean.
 */
package com.portal.utils.msg;

import org.apache.log4j.Logger;

/**
 * <p>页面信息对象</p>
 *
 */
public class MsgBean {
    public MsgBean() {
    }

    /**
     * <p>打印日志</p>
     * @param  rb 返回对象
     */
    public static void toString(ReturnBean rb){
        Logger log = LogM.getLogger(ReturnBean.class);
        log.error("错误代码" + rb.getReturncode() + "错误信息" + rb.getReturnmsg());
    }

    public String getMsgCode() {
        return msgCode;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgImage() {
        return msgImage;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getMsgURL() {
        return msgURL;
    }

    public void setMsgURL(String msgURL) {
        this.msgURL = msgURL;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setMsgImage(String msgImage) {
        this.msgImage = msgImage;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    /**提示信息代号*/
    private String msgCode;

    /**提示信息类型*/
    private String msgType;

    /**提示信息内容*/
    private String msgContent;

    /**提示信息页面*/
    private String msgURL;

    /**提示信息图片*/
    private String msgImage;

}
