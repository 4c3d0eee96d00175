/*
 * Builds a MsgBean for the next page and passes it to SessionMgr.setRequest under the key msgBean.
 * The four-argument overloads both delegate to the five-argument setMsg. That method resolves the
 * target URL against the session's sysno and takes the code and content from a ReturnBean when one
 * is given.
 */
package com.portal.utils.msg;

import com.portal.utils.session.SessionMgr;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>错误信息管理类</p>
 *
 */
public class MsgMgr {
    /**
     * Prints false, because the sample lacks the parentheses that the exact
     * javascript:window.close(); match requires.
     */
    public static void main(String[] args) {
        System.out.println(StringContentInclude("javascript:window.close;"));
    }

    /**
     * <p>保存错误信息</p>
     * @param  request request请求
     * @param  rBean 返回对象
     * @param  URL 返回URL
     * @param  msgType   Message类型
     */
    public static void setMsg(HttpServletRequest request, ReturnBean rBean,
                              String URL, String msgType) {
        setMsg(request, rBean, null, URL, msgType);
    }

    /**
     * <p>保存错误信息</p>
     * @param  request request请求
     * @param  rBean 返回对象
     * @param  msgContent 消息信息
     * @param  URL 返回URL
     * @param  msgType   Message类型
     */
    public static void setMsg(HttpServletRequest request, ReturnBean rBean,
                              String msgContent, String URL, String msgType) {
        MsgBean msgBean = new MsgBean();
        // getSession() creates a session if none exists. A missing sysno defaults to 1, and a
        // value that is not an Integer throws ClassCastException.
        Object sysnoObj = request.getSession().getAttribute("sysno");
        int sysno = 1;
        if (sysnoObj != null) {
            sysno = ( (Integer) sysnoObj).intValue();
        }
        // The prefix depends on sysno. With context /app and sysno 4, msg.jsp becomes
        // /app/sos/msg.jsp. A sysno other than 1, 4 or 5 leaves the URL as given.
        if (!StringContentInclude(URL)) {
            if (sysno == 1) {
                URL = request.getContextPath() + "/mir3/" + URL;
            }
            else if (sysno == 4) {
                URL = request.getContextPath() + "/sos/" + URL;
            }
            else if (sysno == 5) {
                URL = request.getContextPath() + "/eve/" + URL;
            }
        }
        msgBean.setMsgURL(URL);
        // A ReturnBean takes precedence over msgContent, which is used only when rBean is null. In
        // that case the message code stays unset.
        if (rBean != null) {
            msgBean.setMsgCode(rBean.getReturncode());
            msgBean.setMsgContent(rBean.getReturnmsg());
        }
        else {
            if (msgContent != null) {
                msgBean.setMsgContent(msgContent);
            }
        }
        msgBean.setMsgType(msgType);
        SessionMgr.setRequest(request, "msgBean", msgBean);
    }

    public static void setMsg(HttpServletRequest request, String msgContent,
                              String URL, String msgType) {
        setMsg(request, null, msgContent, URL, msgType);
    }

    /**
     * 判断URL是否无需再拼接前缀
     *
     * @param str String
     * @return boolean
     */
    private static boolean StringContentInclude(String str) {
        // The URL must be strictly longer than the 12-character prefix, so /silvermoon/ alone
        // returns false while /silvermoon/a.jsp returns true. Both comparisons ignore case.
        if (str != null) {
            if (str.length() > compareStringLength) {
                if (str.substring(0, compareStringLength).equalsIgnoreCase(
                        compareString)) {
                    return true;
                }
            }
            if (str.equalsIgnoreCase("javascript:window.close();")) {
                return true;
            }
        }
        return false;
    }

    private static String compareString = "/silvermoon/";
    private static int compareStringLength = compareString.length();

}
