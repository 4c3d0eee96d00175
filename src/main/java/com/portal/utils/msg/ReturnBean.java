/*
 * Carries the outcome of a service call: a code, a message, a single result object and a list of
 * values. It also defines code and message constants for the standard outcomes. The code and
 * message start as empty strings, so toString prints null for them only if a setter has passed
 * null.
 */
package com.portal.utils.msg;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>后台Service执行后返回对象</p>
 *
 */
public class ReturnBean implements Serializable {
    public ReturnBean() {
        super();
    }

    public ArrayList getReturnvalue() {
        return returnvalue;
    }

    public String getReturnmsg() {
        return returnmsg;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public void setReturnvalue(ArrayList returnvalue) {
        this.returnvalue = returnvalue;
    }

    public void setReturnmsg(String returnmsg) {
        this.returnmsg = returnmsg;
    }

    public void setReturnobject(Object returnobject) {
        this.returnobject = returnobject;
    }

    public String getReturncode() {
        return returncode;
    }

    public Object getReturnobject() {
        return returnobject;
    }

    /**
     * Produces, for example, RETURNCODE:RN00   RETURNMSG:执行成功. The result object and the value
     * list are left out.
     */
    public String toString() {
       StringBuffer sb=new StringBuffer();
       sb.append("RETURNCODE:").append(returncode).append("   ")
          .append("RETURNMSG:").append(returnmsg);
       return sb.toString();
    }

    /**返回码*/
    private String returncode = "";
    /**错误信息*/
    private String returnmsg = "";
    /**
     * Single result object, null until set. It has no documented type, so callers must cast it.
     */
    private Object returnobject;
    /**返回值列表*/
    private ArrayList returnvalue;

    /**业务运行成功*/
    public static final String RN_CD_SRV_SUCCESS = "RN00";
    /**参数传递错误*/
    public static final String RN_CD_PARAM_ERR = "RN11";
    /**检查没有通过*/
    public static final String RN_CD_CHECK_INVALID = "RN12";
    /**业务运行失败*/
    public static final String RN_CD_SRV_FAIL = "RN13";
    /**查询成功*/
    public static final String RN_CD_QUERY_SUCCESS = "RN01";

    /**业务运行成功*/
    public static final String RN_MSG_SRV_SUCCESS = "执行成功";
    /**参数传递错误*/
    public static final String RN_MSG_PARAM_ERR = "参数传递错误";
    /**检查没有通过*/
    public static final String RN_MSG_CHECK_INVALID = "检查没有通过";
    /**业务运行失败*/
    public static final String RN_MSG_SRV_FAIL = "执行失败";
    /**查询成功*/
    public static final String RN_MSG_QUERY_SUCCESS = "查询成功";


}
