/*
 * Tests the portal's web helpers against a Spring mock request and session, with a fresh pair
 * built before every test. SessionMgr is checked for reading and writing session attributes,
 * request attributes and parameters. MsgMgr is checked for building the MsgBean it leaves in the
 * request attribute "msgBean", including the URL prefixes chosen by the session's sysno. The tests
 * also cover how a ReturnBean's code and message override plain text, the log line
 * MsgBean.toString writes, and what MsgMgr.main prints.
 */
package com.portal.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.portal.utils.msg.MsgBean;
import com.portal.utils.msg.MsgMgr;
import com.portal.utils.msg.ReturnBean;
import com.portal.utils.session.SessionMgr;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

class WebHelpersTest {
    private MockHttpServletRequest request;
    private MockHttpSession session;

    /**
     * Runs before each test, so session and request attributes set by one test never reach
     * another. The context path "/portal" is the prefix every relative message URL is expected to
     * start with.
     */
    @BeforeEach
    void newRequest() {
        request = new MockHttpServletRequest();
        request.setContextPath("/portal");
        session = new MockHttpSession();
        request.setSession(session);
    }

    @Test
    void sessionAndRequestHelpers() {
        List page = new ArrayList();
        SessionMgr.setSession(request, "page", page);
        SessionMgr.setSession(request, "name", "zhang");
        assertSame(page, SessionMgr.getPageColl(request, "page"));
        assertSame(page, SessionMgr.getCacheObject(request, "page"));
        assertEquals("zhang", SessionMgr.getSessionProperty(request, "name"));
        // An empty attribute name yields "" rather than null.
        assertEquals("", SessionMgr.getSessionProperty(request, ""));
        SessionMgr.remoteSession(request, "name");
        assertNull(session.getAttribute("name"));

        SessionMgr.setRequest(request, "rows", page);
        assertSame(page, request.getAttribute("rows"));
        request.setParameter("q", "gold");
        assertEquals("gold", SessionMgr.getParameter(request, "q"));
        // An absent parameter also yields "" rather than null.
        assertEquals("", SessionMgr.getParameter(request, "missing"));

        // The uno is stored as an 11-digit String, which is beyond int range, and getUno must
        // return it as the long 12345678901L.
        session.setAttribute("uno", "12345678901");
        session.setAttribute("sysno", Integer.valueOf(4));
        session.setAttribute("userid", "player1");
        assertEquals(12345678901L, SessionMgr.getUno(request));
        assertEquals(4, SessionMgr.getSysno(request));
        assertEquals("player1", SessionMgr.getUserid(request));
    }

    /**
     * Read again after every setMsg call, because each assertion must see the bean left by the
     * latest call.
     */
    private MsgBean msgBean() {
        return (MsgBean) request.getAttribute("msgBean");
    }

    @Test
    void messagesGetTheSubsystemsUrlPrefix() {
        // No sysno is set yet, so the URL gets the "mir3" segment. Once sysno is 4 the expected
        // segment is "sos", and at 5 it is "eve".
        MsgMgr.setMsg(request, "saved", "done.jsp", "info");
        assertEquals("/portal/mir3/done.jsp", msgBean().getMsgURL());
        assertEquals("saved", msgBean().getMsgContent());
        assertEquals("info", msgBean().getMsgType());
        session.setAttribute("sysno", Integer.valueOf(4));
        MsgMgr.setMsg(request, "saved", "done.jsp", "info");
        assertEquals("/portal/sos/done.jsp", msgBean().getMsgURL());
        session.setAttribute("sysno", Integer.valueOf(5));
        MsgMgr.setMsg(request, "saved", "done.jsp", "info");
        assertEquals("/portal/eve/done.jsp", msgBean().getMsgURL());
        // A URL that starts with "/" or with "javascript:" is expected unchanged, with no context
        // path or subsystem segment added.
        MsgMgr.setMsg(request, "saved", "/silvermoon/x.jsp", "info");
        assertEquals("/silvermoon/x.jsp", msgBean().getMsgURL());
        MsgMgr.setMsg(request, "saved", "javascript:window.close();", "info");
        assertEquals("javascript:window.close();", msgBean().getMsgURL());
    }

    @Test
    void aReturnBeansCodeAndMessageWin() {
        ReturnBean result = new ReturnBean();
        result.setReturncode(ReturnBean.RN_CD_SRV_FAIL);
        result.setReturnmsg(ReturnBean.RN_MSG_SRV_FAIL);
        // The text "ignored" is passed, but the asserted code and content come from the
        // ReturnBean.
        MsgMgr.setMsg(request, result, "ignored", "done.jsp", "error");
        assertEquals(ReturnBean.RN_CD_SRV_FAIL, msgBean().getMsgCode());
        assertEquals(ReturnBean.RN_MSG_SRV_FAIL, msgBean().getMsgContent());
        // The overload without message text still builds the URL with the "mir3" prefix, since
        // sysno is unset in this test.
        MsgMgr.setMsg(request, result, "done.jsp", "error");
        assertEquals("/portal/mir3/done.jsp", msgBean().getMsgURL());

        StringWriter logged = new StringWriter();
        // Captures what is logged through ReturnBean's log4j logger. Removing the appenders right
        // after the call keeps later logging out of the captured text.
        Logger.getLogger(ReturnBean.class).addAppender(new WriterAppender(new SimpleLayout(), logged));
        MsgBean.toString(result);
        Logger.getLogger(ReturnBean.class).removeAllAppenders();
        // The expected log text is the code, the literal separator and the message joined with no
        // spaces.
        assertTrue(logged.toString().contains(ReturnBean.RN_CD_SRV_FAIL + "错误信息" + ReturnBean.RN_MSG_SRV_FAIL));
    }

    @Test
    void msgMgrMainPrintsFalse() {
        // System.out is swapped for a buffer and restored in finally, so a throwing main never
        // leaves standard output redirected.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            MsgMgr.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // Trimming drops the line separator that println adds.
        assertEquals("false", printed.toString().trim());
    }
}
