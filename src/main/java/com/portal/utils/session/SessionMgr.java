/*
 * Static helpers read and write attributes on the HTTP session and the request, and read request
 * parameters. Session access goes through getSession, which creates a session when none exists, so
 * a read on a fresh request sees an empty session instead of failing. Some getters catch and log
 * exceptions, while others let a missing or mistyped attribute throw. getUno, getSysno and
 * getUserid read the fixed attribute names "uno", "sysno" and "userid", which must have been
 * stored earlier, for example with setSession.
 */
package com.portal.utils.session;

import com.portal.utils.msg.LogM;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

public class SessionMgr {
    private static Logger log = LogM.getLogger(SessionMgr.class);

    /**
     * 
     * @param request HttpServletRequest
     * @param sSessionName String
     */
    public static void setSession(HttpServletRequest request,
            String sSessionName, Object sSrc) {
        HttpSession session = request.getSession(true);
        session.setAttribute(sSessionName, sSrc);
    }

    /**
     * 
     * @param request HttpServletRequest
     * @param sSessionName String
     */
    public static void remoteSession(HttpServletRequest request, String sSessionName) {
        HttpSession session = request.getSession(true);
        try {
            // Failures are logged and not rethrown, so a caller cannot tell whether the removal
            // happened.
            session.removeAttribute(sSessionName);
        } catch (Exception e) {
            log.error(e);
        }
    }

    /**
     * 
     * @param request HttpServletRequest
     * @param sSessionName String
     * @return Collection
     */
    public static Collection getPageColl(HttpServletRequest request,
            String sSessionName) {
        HttpSession session = request.getSession(true);
        // Returns null when the attribute is absent. If the stored value is not a Collection, a
        // ClassCastException is thrown and not caught.
        Collection coll = (Collection) session.getAttribute(sSessionName);
        return coll;
    }

    /**
     * 
     * @param request HttpServletRequest
     * @param sSessionName String
     * @param sSrc Collection
     */
    public static void setRequest(HttpServletRequest request,
            String sSessionName, Collection sSrc) {
        // Request attributes last for the current request only, unlike values stored with
        // setSession.
        request.setAttribute(sSessionName, sSrc);
    }

    public static void setRequest(HttpServletRequest request,
            String sSessionName, Object sSrc) {
        request.setAttribute(sSessionName, sSrc);
    }

    /**
     * 
     * @param request HttpServletRequest
     * @param sSessionName String
     * @return String
     */
    public static String getSessionProperty(HttpServletRequest request,
            String sSessionName) {
        // A null or empty name gives "" without touching the session. A missing attribute gives
        // null, and a non-String value is logged and also gives null.
        if (null == sSessionName || sSessionName.equals("")) {
            return "";
        }
        HttpSession session = request.getSession(true);
        String rStr = null;
        try {
            rStr = (String) session.getAttribute(sSessionName);
        } catch (Exception e) {
            log.error(e);
        }
        return rStr;
    }

    /**
     * 
     * @param request HttpServletRequest
     * @param sSessionName String
     * @return Object
     */
    public static Object getCacheObject(HttpServletRequest request,
            String sSessionName) {
        if (null == sSessionName || sSessionName.equals("")) {
            return null;
        }
        // getSession() behaves like getSession(true), so this call also creates a session if none
        // exists.
        HttpSession session = request.getSession();
        Object rObj = null;
        try {
            rObj = session.getAttribute(sSessionName);
        } catch (Exception e) {
            log.error(e);
        }
        return rObj;
    }

    /**
     * 
     * @param request HttpServletRequest
     * @param sPar String
     * @return String
     */
    public static String getParameter(HttpServletRequest request, String sPar) {
        // Returns "" instead of null for a blank name or an absent parameter, so callers can use
        // the result directly.
        if (null == sPar || sPar.equals("")) {
            return "";
        }
        String t = request.getParameter(sPar);
        if (null == t) {
            return "";
        }

        return t;
    }

    public static long getUno(HttpServletRequest request) {
        HttpSession session = request.getSession(true);
        // Going through toString accepts a Long or a numeric String, for example "42" gives 42. A
        // missing attribute throws NullPointerException and a non-numeric value throws
        // NumberFormatException, and neither is caught.
        return Long.parseLong(session.getAttribute("uno").toString());
    }

    public static int getSysno(HttpServletRequest request) {
        HttpSession session = request.getSession(true);
        // Same as getUno, but a value outside int range also throws NumberFormatException.
        return Integer.parseInt(session.getAttribute("sysno").toString());
    }

    public static String getUserid(HttpServletRequest request) {
        HttpSession session = request.getSession(true);
        // Returns null when the attribute is absent, and throws ClassCastException if the stored
        // value is not a String.
        return (String) session.getAttribute("userid");
    }
}
