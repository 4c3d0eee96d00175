/*
 * Loads eight database tables into memory as static HashMaps, each keyed by a string built from
 * row fields, behind one shared instance. The first getInstance builds that instance, whose
 * constructor runs setAll; setAll opens a user and a bill session and fills one map per table
 * through its own setter. A setter queries only while its map is null, so after resetCeCache
 * clears the instance and the maps, the next getInstance reads every table again. The getters hand
 * out the shared map objects themselves, not copies.
 */
package com.portal.cache;

import com.portal.db.DBSession;
import com.portal.db.DBSessionFactory;
import com.portal.db.gamedb.DBUtils;
import com.portal.db.vo.Ce_DfQuestion;
import com.portal.db.vo.Ce_DfSsn;
import com.portal.db.vo.Ce_Merchant;
import com.portal.db.vo.Ce_Money;
import com.portal.db.vo.Ce_SubSys;
import com.portal.db.vo.Ce_SubSysMoney;
import com.portal.db.vo.MoneyExchangeRate;
import com.portal.db.vo.MoneyPolicy;
import com.portal.exceptions.CeCacheException;
import com.portal.exceptions.MyDbException;
import com.portal.utils.msg.LogM;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

public final class CeCache {

    /**
     * Set by getInstance and cleared by resetCeCache; while it is null, the next getInstance loads
     * every table again.
     */
    private static CeCache instance = null;
    /**
     * The maps are static, so every CeCache reference reads the same ones; each stays null until
     * its setter runs and becomes null again after resetCeCache.
     */
    private static HashMap moneyMap = null;
    private static HashMap moneyPolicyMap = null;
    private static HashMap moneyExchangeRateMap = null;
    private static HashMap ceMerchantMap = null;
    private static HashMap ceSubSysMoneyMap = null;
    private static HashMap ceMoneyMerchantMap = null;
    private static HashMap ceSubSysMap = null;
    private static HashMap ceSsnTypeMap = null;
    private static HashMap ceDfQuestionMap = null;
    private static Logger log = LogM.getLogger(CeCache.class);

    /**
     * Five of these queries keep only rows whose STATUS is 'A'; the sub-system, flow-type and
     * question queries read every row.
     */
    private static String SQL_CE_MONEY = "SELECT * FROM CE.CE_MONEY WHERE STATUS='A'";
    private static String SQL_CE_MONEY_POLICY = "SELECT * FROM CE.CE_MONEY_POLICY WHERE STATUS='A'";
    private static String SQL_CE_MONEY_EXCHANGE = "SELECT * FROM CE.CE_MONEY_EXCHANGE WHERE STATUS = 'A'";
    private static String SQL_CE_SUBSYS_MONEY = "SELECT * FROM CE.CE_SUBSYS_MONEY WHERE STATUS='A'";
    private static String SQL_CE_MERCHANT = "SELECT * FROM CE.CE_MERCHANT WHERE STATUS='A'";
    private static String SQL_CE_SUBSYS = "SELECT * FROM CE.CE_SUBSYS ";
    private static String SQL_CE_DFSSN = "SELECT * FROM CE.CE_DFSSN";
    private static String SQL_CE_DFQUESTION = "SELECT * FROM CE.CE_DFQUESTION";


    /**
     * 客户支付接口Cache初始化
     */
    private CeCache() {
        // A load error clears every map and is thrown on by setAll, so no instance is kept and the
        // next getInstance loads again.
        setAll();
    }

    /**
     * 单例方法
     */
    public static synchronized CeCache getInstance() {
        // The first call loads every table from the database, one caller at a time.
        if (instance == null) {
            log.debug("instance is new called");
            instance = new CeCache();
        }
        return instance;
    }

    /**
     * 重置所有缓存
     */
    public static synchronized void resetCeCache() {
        // Every map is nulled, not just the instance, because each setter skips loading while its
        // map is non-null. Because the maps are static, a CeCache reference kept from before this
        // call gets null from its getters until getInstance loads again.
        instance = null;
        moneyMap = null;
        moneyPolicyMap = null;
        moneyExchangeRateMap = null;
        ceMerchantMap = null;
        ceSubSysMoneyMap = null;
        ceMoneyMerchantMap = null;
        ceSubSysMap = null;
        ceSsnTypeMap = null;
        ceDfQuestionMap = null;

    }

    /**
     * 设置cache
     */
    private void setAll() {
        Connection _connUser = null;
        Connection _connBill = null;
        DBSession _userDBSession = null;
        DBSession _billDBSession = null;
        try {
            _connUser = DBUtils.getCeUserConn();
            _connBill = DBUtils.getCeBillConn();

            _userDBSession = DBSessionFactory.getInstance(_connUser, "Oracle9Dialect");
            _billDBSession = DBSessionFactory.getInstance(_connBill, "Oracle9Dialect");
            log.debug("success for get connections");
            // The sub-system, merchant, flow-type and question tables are read through the user
            // session; the money, policy, exchange-rate and sub-system-money tables go through the
            // bill session.
            setCeSubSys(_userDBSession);
            setMoneyMap(_billDBSession);
            setMoneyPolicyMap(_billDBSession);
            setMoneyExchangeRate(_billDBSession);
            setCeSubSysMoney(_billDBSession);
            setCeMerchant(_userDBSession);
            setSsnTypes(_userDBSession);
            setQuestions(_userDBSession);
        } catch (Exception cce) {
            cce.printStackTrace();
            log.error(cce);
            resetCeCache();
            throw new RuntimeException(cce);
        } finally {
            // Both sessions are closed whether loading succeeded or failed, and so is a connection
            // that no session took over.
            if (_userDBSession != null) {
                _userDBSession.close();
            }
            if (_billDBSession != null) {
                _billDBSession.close();
            }
            DBUtils.closeConnection(_connUser);
            DBUtils.closeConnection(_connBill);
        }
    }

    /**
     * // 游戏现金币初始化
     */
    private void setMoneyMap(DBSession db) throws CeCacheException {
        // The map is created before the query runs, so a failed query leaves it empty but non-null
        // until resetCeCache. Rows are keyed by String.valueOf(mno), so lookups need the string
        // form, such as "3" for mno 3. A later row with the same mno replaces an earlier one.
        if (moneyMap == null) {
            moneyMap = new HashMap();
            Ce_Money ce_Money = null;
            try {
                ArrayList rList = db.query(SQL_CE_MONEY,new Ce_Money());
                Iterator it = rList.iterator();
                while(it.hasNext()) {
                    ce_Money = (Ce_Money)it.next();
                    moneyMap.put(String.valueOf(ce_Money.getMno()), ce_Money);
                }
            } catch (MyDbException ex) {
                log.error(ex);
                throw new CeCacheException(ex);
            }
        }
    }

    /**
     * // 游戏现金币规则策略初始化
     *
     */
    private void setMoneyPolicyMap(DBSession db) throws CeCacheException {
        // Keyed by mno like moneyMap, so each mno keeps one policy row, and the last row read wins
        // on a duplicate.
        if (moneyPolicyMap == null) {
            moneyPolicyMap = new HashMap();
            MoneyPolicy money_Policy = null;
            try {
                ArrayList rList = db.query(SQL_CE_MONEY_POLICY,new MoneyPolicy());
                Iterator it = rList.iterator();
                while(it.hasNext()) {
                    money_Policy = (MoneyPolicy)it.next();
                    moneyPolicyMap.put(String.valueOf(money_Policy.getMno()), money_Policy);
                }
            } catch (MyDbException ex) {
                log.error(ex);
                throw new CeCacheException(ex);
            }
        }
    }

    /**
     * // 游戏现金币充值汇率初始化
     *
     */
    private void setMoneyExchangeRate(DBSession db) throws CeCacheException {
        if (moneyExchangeRateMap == null) {
            StringBuffer sb = new StringBuffer(10);
            moneyExchangeRateMap = new HashMap();
            MoneyExchangeRate moneyExchangeRate = null;
            try {
                ArrayList rList = db.query(SQL_CE_MONEY_EXCHANGE,new MoneyExchangeRate());
                Iterator it = rList.iterator();
                while(it.hasNext()) {
                    moneyExchangeRate = (MoneyExchangeRate)it.next();
                    // The key joins the in and out numbers around "TO": inmno 1 and outmno 2 give
                    // "1TO2", so each direction is a separate entry.
                    sb.append(moneyExchangeRate.getInmno()).append("TO").append(moneyExchangeRate.getOutmno());
                    moneyExchangeRateMap.put(sb.toString(), moneyExchangeRate);
                    // A fresh buffer for each row keeps keys from running together; reusing it
                    // would make the second key start with "1TO2".
                    sb = new StringBuffer(10);
                }

            } catch (MyDbException ex) {
                log.error(ex);
                throw new CeCacheException(ex);
            }
        }
    }

    /**
     * //商户信息初始化
     */
    private void setCeMerchant(DBSession db) throws CeCacheException {
        if (ceMerchantMap == null) {
            ceMerchantMap = new HashMap();
            Ce_Merchant ce_Merchant = null;
            try {
                ArrayList rList = db.query(SQL_CE_MERCHANT,new Ce_Merchant());
                Iterator it = rList.iterator();
                while(it.hasNext()) {
                    ce_Merchant = (Ce_Merchant)it.next();
                    // Merchants are keyed by gzno rather than mno, and a duplicate gzno keeps the
                    // last row read.
                    ceMerchantMap.put(String.valueOf(ce_Merchant.getGzno()), ce_Merchant);
                }

            } catch (MyDbException ex) {

                log.error(ex);
                throw new CeCacheException(ex);
            }
        }
    }

    /**
     * //子系统币种初始化
     */
    private void setCeSubSysMoney(DBSession db) throws CeCacheException {
        if (ceSubSysMoneyMap == null) {
            ceSubSysMoneyMap = new HashMap();
            Ce_SubSysMoney ce_SubSysMoney = null;
            try {
                ArrayList rList = db.query(SQL_CE_SUBSYS_MONEY,new Ce_SubSysMoney());
                Iterator it = rList.iterator();
                while(it.hasNext()) {
                    ce_SubSysMoney = (Ce_SubSysMoney)it.next();
                    // Uses the same mno key as moneyMap, so one key string looks up a row in
                    // either map.
                    ceSubSysMoneyMap.put(String.valueOf(ce_SubSysMoney.getMno()), ce_SubSysMoney);
                }

            } catch (MyDbException ex) {
                log.error(ex);
                throw new CeCacheException(ex);
            }
        }
    }

    /**
     * //获取商户客户币种初始化
     *
     */
    public HashMap getCeMerchantMoney(DBSession db) throws CeCacheException {
        throw new UnsupportedOperationException("Method getCeMerchantMoney() not yet implemented.");
    }

    /**
     * //获取商户币种客户初始化
     *
     */
    public HashMap getCeMoneyMerchant(DBSession db) throws CeCacheException {
        throw new UnsupportedOperationException("Method getCeMoneyMerchant() not yet implemented.");
    }


    /**
     * //子系统初始化
     *
     */
    private void setCeSubSys(DBSession db) throws CeCacheException {
        // This runs first in setAll and has no STATUS filter, so every sub-system row is kept,
        // keyed by sysno.
        if (ceSubSysMap == null) {
            ceSubSysMap = new HashMap();
            Ce_SubSys ce_SubSys = null;
            try {
                ArrayList rList = db.query(SQL_CE_SUBSYS,new Ce_SubSys());
                Iterator it = rList.iterator();
                while(it.hasNext()) {
                    ce_SubSys = (Ce_SubSys)it.next();
                    ceSubSysMap.put(String.valueOf(ce_SubSys.getSysno()), ce_SubSys);
                }

            } catch (MyDbException ex) {
                log.error(ex);
                throw new CeCacheException(ex);
            }
        }
    }

    /**
     * //流水类型初始化
     *
     */
    private void setSsnTypes(DBSession db) throws CeCacheException {
        if (ceSsnTypeMap == null) {
            ceSsnTypeMap = new HashMap();
            Ce_DfSsn ce_DfSsn = null;
            try {
                ArrayList rList = db.query(SQL_CE_DFSSN,new Ce_DfSsn());
                Iterator it = rList.iterator();
                while(it.hasNext()) {
                    ce_DfSsn = (Ce_DfSsn)it.next();
                    // Keyed by the string form of ssntype; a repeated ssntype keeps the last row
                    // returned.
                    ceSsnTypeMap.put(String.valueOf(ce_DfSsn.getSsntype()), ce_DfSsn);
                }

            } catch (MyDbException ex) {
                log.error(ex);
                throw new CeCacheException(ex);
            }
        }
    }

    /**
     * //问题初始化
     *
     */
    private void setQuestions(DBSession db) throws CeCacheException {
        if (ceDfQuestionMap == null) {
            ceDfQuestionMap = new HashMap();
            Ce_DfQuestion ce_DfQuestion = null;
            try {
                ArrayList rList = db.query(SQL_CE_DFQUESTION,new Ce_DfQuestion());
                Iterator it = rList.iterator();
                while(it.hasNext()) {
                    ce_DfQuestion = (Ce_DfQuestion)it.next();
                    // Keyed by the string form of questionno; a repeated questionno keeps the last
                    // row returned.
                    ceDfQuestionMap.put(String.valueOf(ce_DfQuestion.getQuestionno()), ce_DfQuestion);
                }

            } catch (MyDbException ex) {
                log.error(ex);
                throw new CeCacheException(ex);
            }
        }
    }

    /**
     * This returns the shared static map itself, so a change made by one caller is seen by every
     * other caller until resetCeCache replaces it.
     */
    public HashMap getCeDfQuestionMap() {
        return ceDfQuestionMap;
    }

    public HashMap getCeMerchantMap() {
        return ceMerchantMap;
    }

    public HashMap getCeMoneyMerchantMap() {
        return ceMoneyMerchantMap;
    }

    public HashMap getCeSsnTypeMap() {
        return ceSsnTypeMap;
    }

    public HashMap getCeSubSysMap() {
        return ceSubSysMap;
    }

    public HashMap getCeSubSysMoneyMap() {
        return ceSubSysMoneyMap;
    }

    /**
     * Look up with inmno + "TO" + outmno, the key built in setMoneyExchangeRate.
     */
    public HashMap getMoneyExchangeRateMap() {
        return moneyExchangeRateMap;
    }

    /**
     * Keyed by String.valueOf(mno); null after resetCeCache until getInstance loads again.
     */
    public HashMap getMoneyMap() {
        return moneyMap;
    }

    public HashMap getMoneyPolicyMap() {
        return moneyPolicyMap;
    }
}
