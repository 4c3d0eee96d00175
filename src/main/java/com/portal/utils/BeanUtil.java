/*
 * Reflection helpers that move values between JavaBeans, JDBC result rows and method or property
 * names. The name helpers turn a field or column name into a setter or getter name. The fill
 * methods use those names to match each result column against the target class's public setters,
 * converting numeric and temporal values according to each setter's parameter type. The
 * bean-to-bean copiers pair properties either by field names declared in both classes or by method
 * names both classes share, read each value through a getter and convert it, mostly through its
 * text form, for the setter. Every member is static and no state is kept between calls; the fill
 * and copy methods rethrow checked SQL and reflection failures as BeanUtilTransException, while
 * getColumns, getDeclaredColumns and println print them instead.
 */
package com.portal.utils;

import com.portal.exceptions.BeanUtilException;
import com.portal.exceptions.BeanUtilTransException;
import com.portal.utils.msg.LogM;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.log4j.Logger;

/**
 * Only static helpers; callers never need an instance.
 */
public class BeanUtil {

	private static Logger log=LogM.getLogger(BeanUtil.class);

	/**
	 * 获取对象名称
	 *
	 * @param object Object
	 * @return String
	 */
	public static String getObjectName(Object object) {
		String objectName = null;
		int length = 0;

		// Keeps the text after the last dot of the runtime class name: com.portal.utils.BeanUtil
		// gives BeanUtil, and a nested class keeps its Outer$Inner form. A class in no package has
		// no dot, so lastIndexOf gives -1, the substring starts at 0 and the whole name is
		// returned. A null object throws NullPointerException.
		objectName = object.getClass().getName();
		length = objectName.lastIndexOf('.');

		return objectName.substring(length + 1);
	}

	/**
	 * 取得Bean属性
	 *
	 * @param bean Object
	 * @return String[]
	 */
	public static String[] getFields(Object bean) {
		int length = 0;
		Field[] fields = null;
		String[] columnName = null;

		// getFields returns public fields only, inherited ones included, so private bean fields do
		// not appear; the order follows the reflection array, which the platform does not fix.
		fields = bean.getClass().getFields();

		length = fields.length;

		columnName = new String[length];

		for (int i = 0; i < length; i++) {
			columnName[i] = fields[i].getName();
		}

		return columnName;
	}

	/**
	 * 取得Bean属性
	 *
	 * @param bean Object
	 * @return String[]
	 */
	public static String[] getDeclaredFields(Object bean) {
		int length = 0;
		Field[] fields = null;
		String[] columnName = null;

		// Unlike getFields(Object), this lists every field declared by the bean's own class,
		// private ones included, and none inherited from superclasses.
		fields = bean.getClass().getDeclaredFields();

		length = fields.length;

		columnName = new String[length];

		for (int i = 0; i < length; i++) {
			columnName[i] = fields[i].getName();
		}

		return columnName;
	}

	/**
	 * 取得Bean列名
	 *
	 * @param bean Object
	 * @return Map
	 */
	public static Map getColumns(Object bean) {
		int length = 0;
		Method[] methods = null;
		Method method = null;
		Map columns = new HashMap();
		Object objectValue = null;

		// Public methods, inherited ones included, are each considered as a possible getter.
		methods = bean.getClass().getMethods();

		length = methods.length;

		for (int i = 0; i < length; i++) {
			method = methods[i];
			// indexOf tests for get anywhere in the name, so a method such as forget is called as
			// well as getName.
			if (method.getName().indexOf("get") < 0) {
				continue;
			}

			// getClass is skipped so the bean's Class object never lands in the map.
			if (method.getName().equals("getClass")) {
				continue;
			}

			try {
				// Each candidate is called with no arguments; a method that needs arguments, or
				// whose body throws, is reported through printStackTrace and left out, and the
				// loop carries on with the next method.
				objectValue = method.invoke(bean, null);

				// Null results are omitted, so a key exists only for a non-null value; keys are
				// method names, e.g. getName mapped to the name's current value.
				if (objectValue != null) {
					columns.put(method.getName(), objectValue);
				}

			} catch (InvocationTargetException ex) {
				ex.printStackTrace();
			} catch (IllegalArgumentException ex) {
				ex.printStackTrace();
			} catch (IllegalAccessException ex) {
				ex.printStackTrace();
			}
		}

		return columns;
	}

	/**
	 * 取得Bean列名
	 *
	 * @param bean Object
	 * @return Map
	 */
	public static Map getDeclaredColumns(Object bean) {
		int length = 0;
		Method[] methods = null;
		Method method = null;
		Map columns = new HashMap();
		Object objectValue = null;

		// getDeclaredMethods lists only this class's own methods, private and protected ones
		// included; no setAccessible call is made, so calling a non-public one raises
		// IllegalAccessException, which is printed and skipped like the other failures.
		methods = bean.getClass().getDeclaredMethods();

		length = methods.length;

		for (int i = 0; i < length; i++) {
			method = methods[i];
			if (method.getName().indexOf("get") < 0) {
				continue;
			}

			if (method.getName().equals("getClass")) {
				continue;
			}

			try {
				objectValue = method.invoke(bean, null);

				if (objectValue != null) {
					columns.put(method.getName(), objectValue);
				}

			} catch (InvocationTargetException ex) {
				ex.printStackTrace();
			} catch (IllegalArgumentException ex) {
				ex.printStackTrace();
			} catch (IllegalAccessException ex) {
				ex.printStackTrace();
			}
		}

		return columns;
	}

	/**
	 * 获取Bean set方法名
	 *
	 * @param fieldName String
	 * @return String
	 */
	public static String getBeanSetMethodName(String fieldName) {
		// The name is not trimmed here, unlike the get variant, and everything after the first
		// letter is lowercased: USER_NAME gives setUser_name and userName gives setUsername.
		StringBuffer sb = new StringBuffer();
		sb.append("set").append(getBeanMethodName(fieldName));

		return sb.toString();
	}

	/**
	 * 获取Bean get方法名
	 *
	 * @param fieldName String
	 * @return String
	 */
	public static String getBeanGetMethodName(String fieldName) {
		StringBuffer sb = new StringBuffer();
		// Trimming first means " name " gives getName; the case rule of getBeanMethodName still
		// applies, so userName gives getUsername.
		sb.append("get").append(getBeanMethodName(fieldName.trim()));

		return sb.toString();
	}

	/**
	 * 获取Bean get方法名
	 *
	 * @param fieldName String
	 * @return String
	 */
	public static String getBeanGetMethodNameNoLowerCase(String fieldName) {
		StringBuffer sb = new StringBuffer();
		// The original case after the first letter is kept, so userName gives getUserName;
		// BeanToBean builds its getter names this way.
		sb.append("get").append(getBeanMethodNameNoLowerCase(fieldName.trim()));

		return sb.toString();
	}

	/**
	 * 获取Bean方法名
	 *
	 * @param fieldName String
	 * @return String
	 */
	public static String getBeanMethodName(String fieldName) {

		// An empty name makes substring throw StringIndexOutOfBoundsException; a single letter
		// such as a gives A because the remaining substring is empty.
		String firstLetter = fieldName.substring(0, 1);
		firstLetter = firstLetter.toUpperCase();

		String otherLeter = fieldName.substring(1, fieldName.length());
		// Lowercasing the rest is what decides which setter a column reaches: column USER_ID
		// becomes User_id, so a bean needs a setUser_id method to receive it.
		otherLeter = otherLeter.toLowerCase();

		StringBuffer sb = new StringBuffer();
		sb.append(firstLetter).append(otherLeter);

		return sb.toString();
	}

	/**
	 * 获取Bean方法名
	 *
	 * @param fieldName String
	 * @return String
	 */
	public static String getBeanMethodNameNoLowerCase(String fieldName) {

		String firstLetter = fieldName.substring(0, 1);
		firstLetter = firstLetter.toUpperCase();

		// The tail is kept as written, so userName gives UserName.
		String otherLeter = fieldName.substring(1, fieldName.length());

		StringBuffer sb = new StringBuffer();
		sb.append(firstLetter).append(otherLeter);

		return sb.toString();
	}

	/**
	 * 反向调用方法
	 *
	 * @param valueBean Object
	 * @param method Method
	 * @param parms Object[]
	 * @throws BeanUtilException
	 * @return Object
	 */
	public static Object getBeanMethodValue(Object valueBean, Method method, Object[] parms) throws BeanUtilException {
		Object rObject = null;

		try {
			// parms must match the method's parameter list, and null counts as no arguments. Every
			// failure, including an exception thrown inside the called method, becomes the same
			// BeanUtilException message.
			rObject = method.invoke(valueBean, parms);
		} catch (SecurityException ex) {
			throw new BeanUtilException("无效的参数值.");
		} catch (InvocationTargetException ex1) {
			throw new BeanUtilException("无效的参数值.");
		} catch (IllegalArgumentException ex1) {
			throw new BeanUtilException("无效的参数值.");
		} catch (IllegalAccessException ex1) {
			throw new BeanUtilException("无效的参数值.");
		}

		return rObject;
	}

	/**
	 * 反向调用方法
	 *
	 * @param valueBean Object
	 * @param methodName String
	 * @param parms Object[]
	 * @throws BeanUtilException
	 * @return Object
	 */
	public static Object getBeanMethodValue(Object valueBean, String methodName, Object[] parms) throws
	      BeanUtilException {
		Object rObject = null;
		Method method = null;

		// Only names that do not start with get are converted, e.g. name or NAME both become
		// getName, while getName is used as given; because getBeanGetMethodName lowercases the
		// tail, userName becomes getUsername.
		if (methodName.indexOf("get") != 0) {
			methodName = getBeanGetMethodName(methodName);
		}

		try {
			// Only a public no-argument method is looked up, so parms must be null or empty for
			// the invoke to succeed; otherwise invoke raises IllegalArgumentException, reported as
			// BeanUtilException.
			method = valueBean.getClass().getMethod(methodName, null);

			rObject = method.invoke(valueBean, parms);
		} catch (SecurityException ex) {
			throw new BeanUtilException("无效的参数值.");
		} catch (NoSuchMethodException ex) {
			// This is the one case whose message carries the method name that was searched for.
			throw new BeanUtilException("无匹配的方法.:" + methodName);
		} catch (InvocationTargetException ex1) {
			throw new BeanUtilException("无效的参数值.");
		} catch (IllegalArgumentException ex1) {
			throw new BeanUtilException("无效的参数值.");
		} catch (IllegalAccessException ex1) {
			throw new BeanUtilException("无效的参数值.");
		}

		return rObject;
	}

	/**
	 * 将数据（ResultSet）灌入Bean
	 *
	 * @throws BeanUtilTransException
	 * @param rs
	 *            ResultSet
	 * @param className
	 *            String
	 * @return ArrayList
	 */
	public static ArrayList FillBeanList(ResultSet rs, String className) throws BeanUtilTransException {
		// A null ResultSet is rejected before the class is loaded or instantiated.
		if (rs == null) {
			throw new BeanUtilTransException("ResultSet 不能为null!");
		}

		try {
			// The class needs a public no-argument constructor; this instance only serves as the
			// type template, because FillBeanList creates a fresh object for every row.
			Object obj = Class.forName(className).newInstance();
            return FillBeanList(rs,obj);
         }
         catch (ClassNotFoundException ex) {
            throw new BeanUtilTransException(ex);
         }
         catch (IllegalAccessException ex) {
            throw new BeanUtilTransException(ex);
         }
         catch (InstantiationException ex) {
            throw new BeanUtilTransException(ex);
         }

	}

	/**
	 * 将数据（ResultSet）灌入Bean
	 *
	 * @throws BeanUtilTransException
	 * @param rs
	 *            ResultSet
	 * @param className
	 *            String
	 * @return Object
	 */
	public static Object FillBean(ResultSet rs,String className) throws BeanUtilTransException {

		try {
			// The instance created here is the very object that gets filled and returned, so the
			// class needs a public no-argument constructor.
			Object obj = Class.forName(className).newInstance();
			return FillBean(rs,obj);
		} catch (ClassNotFoundException ex) {
			throw new BeanUtilTransException(ex);
		} catch (IllegalAccessException ex) {
			throw new BeanUtilTransException(ex);
		} catch (InstantiationException ex) {
			throw new BeanUtilTransException(ex);
		}

	}

	/**
	 * 将数据（ResultSet）灌入Bean
	 *
	 * @throws BeanUtilTransException
	 * @param rs
	 *            ResultSet
	 * @param targetBean_param
	 *            Object
	 * @return Object
	 */
	public static Object FillBean(ResultSet rs, Object targetBean_param) throws BeanUtilTransException {
		Object targetBean = targetBean_param;
		Method m = null;
		Object recordValue = null;
		boolean isResultSet = false;
		try {
			// 表字段
			getDeclaredFields(targetBean);
			// Metadata and the public method list are read once and reused for every row and
			// column.
			ResultSetMetaData rsmd = rs.getMetaData();

			// 字段数量
			int columnCount = rsmd.getColumnCount();

			// 目标Bean方法数组
			Method[] forwardMethods = targetBean.getClass().getMethods();

			// 目标Bean set方法名称
			String setMethodName = null;

			long dValue = 0l;
			int iValue = 0;
			short sValue = 0;
			float fValue = 0.0f;
			double dlValue = 0.0d;
			java.sql.Date date = null;
			java.sql.Time time = null;
			java.sql.Timestamp timestamp = null;
			String stringValue = null;

			// 记录
			while (rs.next()) {
				// isResultSet records whether at least one row was read; with no rows the method
				// returns null instead of the untouched bean.
				isResultSet = true;
				// Every row is written into the same bean, so with several rows each later
				// non-null column value overwrites the earlier one; a column that is null in a
				// later row keeps the value set by an earlier row.
				for (int i = 1; i <= columnCount; i++) {
					// 各个域值循环
					recordValue = rs.getObject(i);

					// set方法名称
					setMethodName = getBeanSetMethodName(rsmd.getColumnName(i));

					// 遍历目标Bean方法数组
					for (int j = 0; j < forwardMethods.length; j++) {
						// Names are compared exactly after getBeanSetMethodName's rewriting, so a
						// setter must match that case. A null column value calls no setter and the
						// bean's field keeps whatever it held. The loop does not stop at the first
						// match, so every public overload with that name is invoked.
						if (forwardMethods[j].getName().equals(setMethodName) && recordValue != null) { // 方法名称相等

							m = forwardMethods[j]; // 目标Bean方法

							// The value's runtime class, not the column's declared SQL type, picks
							// the branch; for a BigDecimal the column is read again with the
							// ResultSet getter matching a primitive setter, e.g. an int setter
							// receives rs.getInt(i) boxed as Integer, which invoke unboxes.
							if (recordValue.getClass().getName().equals("java.math.BigDecimal")) {

								if (m.getParameterTypes()[0].getName().equals("long")) {
									dValue = rs.getLong(i);
									m.invoke(targetBean, new Long(dValue));
								}
								else if (m.getParameterTypes()[0].getName().equals("int")) {
									iValue = rs.getInt(i);
									m.invoke(targetBean, new Integer(iValue));
								}
								else if (m.getParameterTypes()[0].getName().equals("double")) {
									dlValue = rs.getDouble(i);
									m.invoke(targetBean, new Double(dlValue));
								}
								else if (m.getParameterTypes()[0].getName().equals("short")) {
									sValue = rs.getShort(i);
									m.invoke(targetBean, new Short(sValue));
								}
								else if (m.getParameterTypes()[0].getName().equals("float")) {
									fValue = rs.getFloat(i);
									m.invoke(targetBean, new Float(fValue));
								}
								else if (m.getParameterTypes()[0].getName().equals("java.lang.String")) {
									// A String setter gets the number's text, for example "12.50".
									m.invoke(targetBean, recordValue.toString());
								}
								else {
									// Any other parameter type, such as BigDecimal itself or
									// Object, gets a new BigDecimal built from the value's text; a
									// parameter that cannot hold a BigDecimal, such as Long, makes
									// invoke throw IllegalArgumentException, which is not among
									// the caught exceptions.
									m.invoke(targetBean, new BigDecimal(recordValue.toString()));
								}

							}
							else if (recordValue.getClass().getName().equals("java.sql.Timestamp")) {
								// Timestamp values are narrowed by reading the column again:
								// getDate for a java.sql.Date setter and getTime for a
								// java.sql.Time setter. Parameter types are compared by exact
								// class name, so only a setter declared with java.util.Date takes
								// the text route below.
								if (m.getParameterTypes()[0].getName().equals("java.sql.Date")) {
									date = rs.getDate(i);
									m.invoke(targetBean, date);
								}
								else if (m.getParameterTypes()[0].getName().equals("java.util.Date")) {
									stringValue = rs.getString(i);
									// The java.util.Date setter receives whatever
									// DateUtil.StringTodate makes of the column's string form,
									// with null passed as its second argument.
									m.invoke(targetBean, DateUtil.StringTodate(stringValue, null));
								}
								else if (m.getParameterTypes()[0].getName().equals("java.sql.Time")) {
									time = rs.getTime(i);
									m.invoke(targetBean, time);
								}
								else {
									// Any other parameter type gets the Timestamp itself, which
									// fits a Timestamp or Object setter.
									timestamp = rs.getTimestamp(i);
									m.invoke(targetBean, timestamp);
								}
							}
							else {
								// All other values, java.sql.Date, String and Integer among them,
								// are passed as getObject returned them, so the setter's parameter
								// must accept that exact runtime type or its primitive
								// counterpart.
								m.invoke(targetBean, recordValue);
							}
						}
					}
				}
			}
			if (!isResultSet) {
				return null;
			}
		}
		catch (SQLException ex) {
			// SQL and reflection failures are wrapped in BeanUtilTransException; an exception
			// thrown inside a setter arrives here as InvocationTargetException.
			throw new BeanUtilTransException(ex);
		}
		catch (InvocationTargetException e1) {
			throw new BeanUtilTransException(e1);
		}
		catch (IllegalAccessException e2) {
			throw new BeanUtilTransException(e2);
		}
		return targetBean;

	}

	/**
	 * 将数据（ResultSet）灌入Bean
	 *
	 * @throws BeanUtilTransException
	 * @param rs
	 *            ResultSet
	 * @param targetBean
	 *            Object
	 * @return ArrayList
	 */
	public static ArrayList FillBeanList(ResultSet rs, Object targetBean) throws BeanUtilTransException {
		if (rs == null) {
			throw new BeanUtilTransException("ResultSet 不能为null!");
		}
		Object rObj = null;
		Method m = null;
		Object recordValue = null;
		ArrayList recordList = new ArrayList();
		try {
			// The method list comes from the template's class and is reused for every row object,
			// which works because each row object is created from that same class.
			ResultSetMetaData rsmd = rs.getMetaData();

			int columnCount = rsmd.getColumnCount();

			// 目标Bean方法数组
			Method[] forwardMethods = targetBean.getClass().getMethods();

			// 目标Bean set方法名称
			String setMethodName = null;

			long dValue = 0l;
			int iValue = 0;
			short sValue = 0;
			float fValue = 0.0f;
			double dlValue = 0.0d;
			java.sql.Date date = null;
			java.sql.Time time = null;
			java.sql.Timestamp timestamp = null;
			String stringValue = null;

			// 记录
			while (rs.next()) {
				// Each row gets a fresh instance of the template's runtime class, so the list
				// holds one separate bean per row and the template itself is never modified; an
				// empty ResultSet yields an empty list, whereas FillBean returns null for it.
				String className = targetBean.getClass().getName();
				rObj = Class.forName(className).newInstance();

				for (int i = 1; i <= columnCount; i++) {

					// 各个域值循环
					recordValue = rs.getObject(i);

					// set方法名称
					setMethodName = getBeanSetMethodName(rsmd.getColumnName(i));

					// 遍历目标Bean方法数组
					for (int j = 0; j < forwardMethods.length; j++) {

						// As in FillBean, matching is exact and every overload with the setter's
						// name is called; a null value leaves the new bean's defaults in place.
						if (forwardMethods[j].getName().equals(setMethodName) && recordValue != null) { // 方法名称相等

							m = forwardMethods[j]; // 目标Bean方法

							if (recordValue.getClass().getName().equals("java.math.BigDecimal")) {
								if (m.getParameterTypes()[0].getName().equals("long")) {
									dValue = rs.getLong(i);
									m.invoke(rObj, new Long(dValue));
								}
								else if (m.getParameterTypes()[0].getName().equals("int")) {
									iValue = rs.getInt(i);
									m.invoke(rObj, new Integer(iValue));
								}
								else if (m.getParameterTypes()[0].getName().equals("double")) {
									dlValue = rs.getDouble(i);
									m.invoke(rObj, new Double(dlValue));
								}
								else if (m.getParameterTypes()[0].getName().equals("short")) {
									sValue = rs.getShort(i);
									m.invoke(rObj, new Short(sValue));
								}
								else if (m.getParameterTypes()[0].getName().equals("float")) {
									fValue = rs.getFloat(i);
									m.invoke(rObj, new Float(fValue));
								}
								else if (m.getParameterTypes()[0].getName().equals("java.lang.String")) {
									// As in FillBean, a String setter gets the number's text,
									// for example "12.50".
									m.invoke(rObj, recordValue.toString());
								}
								else {
									m.invoke(rObj, new BigDecimal(recordValue.toString()));
								}
							}
							else if (recordValue.getClass().getName().equals("java.sql.Timestamp")) {

								if (m.getParameterTypes()[0].getName().equals("java.sql.Date")) {
									date = rs.getDate(i);
									m.invoke(rObj, date);
								}
								else if (m.getParameterTypes()[0].getName().equals("java.util.Date")) {
									stringValue = rs.getString(i);
									m.invoke(rObj, DateUtil.StringTodate(stringValue, null));
								}
								else if (m.getParameterTypes()[0].getName().equals("java.sql.Time")) {
									time = rs.getTime(i);
									m.invoke(rObj, time);
								}
								else {
									timestamp = rs.getTimestamp(i);
									m.invoke(rObj, timestamp);
								}
							}
							else if (recordValue.getClass().getName().equals("java.sql.Date")) {
								// A java.sql.Date setter gets the value as it is. Any other
								// setter gets it read back as a Timestamp, so it must accept
								// java.sql.Timestamp or a supertype such as java.util.Date.
								if (m.getParameterTypes()[0].getName().equals("java.sql.Date")) {
									m.invoke(rObj, recordValue);
								}
								else {
									timestamp = rs.getTimestamp(i);
									m.invoke(rObj, timestamp);
								}

							}
							else {
								// Values of any other type are adapted to text or character
								// setters: a String setter gets toString, and a char or Character
								// setter gets the first character, e.g. Y from "Yes"; an empty
								// string there throws StringIndexOutOfBoundsException, which is
								// not caught.
								if (m.getParameterTypes()[0].getName().equals("java.lang.String")) {
									m.invoke(rObj, recordValue.toString());
								}
								else if (m.getParameterTypes()[0].getName().equals("char")) {
									m.invoke(rObj, new Character(recordValue.toString().charAt(0)));
								}
								else if (m.getParameterTypes()[0].getName().equals("java.lang.Character")) {
									m.invoke(rObj, new Character(recordValue.toString().charAt(0)));
								}
								else {
									m.invoke(rObj, recordValue);
								}
							}
						}
					}
				}
				// Each row object is added only after all its columns are set, so the list keeps
				// the ResultSet's row order.
				recordList.add(rObj);
			}
		}
		catch (SQLException ex) {
			throw new BeanUtilTransException(ex);
		}
		catch (InvocationTargetException e1) {
			throw new BeanUtilTransException(e1);
		}catch (ClassNotFoundException e) {
			throw new BeanUtilTransException(e);
		}catch (IllegalAccessException e) {
			throw new BeanUtilTransException(e);
		}catch (InstantiationException e) {
			throw new BeanUtilTransException(e);
		}

		return recordList;
	}

	/**
	 * 将数据（ResultSet）灌入Bean
	 *
	 * @throws BeanUtilTransException
	 * @param rs
	 *            ResultSet
	 * @param targetBean
	 *            Object
	 * @return ArrayList
	 */
	public static ArrayList FillBeanListaa(ResultSet rs, Object targetBean) throws BeanUtilTransException {
		if (rs == null) {
			throw new BeanUtilTransException("ResultSet 不能为null!");
		}
		Object rObj = null;
		Method m = null;
		Object recordValue = null;
		ArrayList recordList = new ArrayList();
		try {
			// Same per-row procedure as FillBeanList(ResultSet, Object), except that there is no
			// separate java.sql.Date branch: such values reach the general branch, where a String
			// setter gets the date's text, a char setter its first character, and other setters
			// the value as returned.
			ResultSetMetaData rsmd = rs.getMetaData();

			int columnCount = rsmd.getColumnCount();

			// 目标Bean方法数组
			Method[] forwardMethods = targetBean.getClass().getMethods();

			// 目标Bean set方法名称
			String setMethodName = null;

			long dValue = 0l;
			int iValue = 0;
			short sValue = 0;
			float fValue = 0.0f;
			double dlValue = 0.0d;
			java.sql.Date date = null;
			java.sql.Time time = null;
			java.sql.Timestamp timestamp = null;
			String stringValue = null;

			// 记录
			while (rs.next()) {
				String className = targetBean.getClass().getName();
				rObj = Class.forName(className).newInstance();

				for (int i = 1; i <= columnCount; i++) {

					// 各个域值循环
					recordValue = rs.getObject(i);

					// set方法名称
					setMethodName = getBeanSetMethodName(rsmd.getColumnName(i));

					// 遍历目标Bean方法数组
					for (int j = 0; j < forwardMethods.length; j++) {

						if (forwardMethods[j].getName().equals(setMethodName) && recordValue != null) { // 方法名称相等

							m = forwardMethods[j]; // 目标Bean方法

							if (recordValue.getClass().getName().equals("java.math.BigDecimal")) {
								if (m.getParameterTypes()[0].getName().equals("long")) {
									dValue = rs.getLong(i);
									m.invoke(rObj, new Long(dValue));
								}
								else if (m.getParameterTypes()[0].getName().equals("int")) {
									iValue = rs.getInt(i);
									m.invoke(rObj, new Integer(iValue));
								}
								else if (m.getParameterTypes()[0].getName().equals("double")) {
									dlValue = rs.getDouble(i);
									m.invoke(rObj, new Double(dlValue));
								}
								else if (m.getParameterTypes()[0].getName().equals("short")) {
									sValue = rs.getShort(i);
									m.invoke(rObj, new Short(sValue));
								}
								else if (m.getParameterTypes()[0].getName().equals("float")) {
									fValue = rs.getFloat(i);
									m.invoke(rObj, new Float(fValue));
								}
								else if (m.getParameterTypes()[0].getName().equals("java.lang.String")) {
									m.invoke(rObj, recordValue.toString());
								}
								else {
									m.invoke(rObj, new BigDecimal(recordValue.toString()));
								}
							}
							else if (recordValue.getClass().getName().equals("java.sql.Timestamp")) {

								if (m.getParameterTypes()[0].getName().equals("java.sql.Date")) {
									date = rs.getDate(i);
									m.invoke(rObj, date);
								}
								else if (m.getParameterTypes()[0].getName().equals("java.util.Date")) {
									stringValue = rs.getString(i);
									m.invoke(rObj, DateUtil.StringTodate(stringValue, null));
								}
								else if (m.getParameterTypes()[0].getName().equals("java.sql.Time")) {
									time = rs.getTime(i);
									m.invoke(rObj, time);
								}
								else {
									timestamp = rs.getTimestamp(i);
									m.invoke(rObj, timestamp);
								}
							}
							else {
								if (m.getParameterTypes()[0].getName().equals("java.lang.String")) {
									m.invoke(rObj, recordValue.toString());
								}
								else if (m.getParameterTypes()[0].getName().equals("char")) {
									m.invoke(rObj, new Character(recordValue.toString().charAt(0)));
								}
								else if (m.getParameterTypes()[0].getName().equals("java.lang.Character")) {
									m.invoke(rObj, new Character(recordValue.toString().charAt(0)));
								}
								else {
									m.invoke(rObj, recordValue);
								}
							}
						}
					}
				}
				recordList.add(rObj);
			}
		}
		catch (SQLException ex) {
			throw new BeanUtilTransException(ex);
		}
		catch (InvocationTargetException e1) {
			throw new BeanUtilTransException(e1);
		}catch (ClassNotFoundException e) {
			throw new BeanUtilTransException(e);
		}catch (IllegalAccessException e) {
			throw new BeanUtilTransException(e);
		}catch (InstantiationException e) {
			throw new BeanUtilTransException(e);
		}

		return recordList;
	}

	/**
	 * Bean -> Bean
	 *
	 * @param sourceBean
	 *            Object
	 * @param targetClassName
	 *            String
	 * @return Object
	 */
	public static Object BeanToBean(Object sourceBean, String targetClassName ) throws BeanUtilTransException{
		try {
			// The target class needs a public no-argument constructor; the new, empty instance is
			// filled and returned by the Object overload.
			Object targetBean = Class.forName(targetClassName).newInstance();
			return 	BeanToBean( sourceBean,  targetBean);
		}
		catch(ClassNotFoundException ex) {
			throw new BeanUtilTransException(ex);
		}catch(IllegalAccessException ex) {
			throw new BeanUtilTransException(ex);
		}catch(InstantiationException ex) {
			throw new BeanUtilTransException(ex);
		}

	}

	/**
	 * Bean -> Bean
	 *
	 * @param sourceBean
	 *            Object
	 * @param targetBean
	 *            Object
	 * @return Object
	 */
	public static Object BeanToBean(Object sourceBean, Object targetBean) throws BeanUtilTransException {
		if (sourceBean == null) {
			throw new BeanUtilTransException("VO不能为null!");
		}
		if (targetBean == null) {
			throw new BeanUtilTransException("VO不能为null!");
		}
		try {
			Method setMethod = null;
			Method getMethod = null;
			Class[] methodParameterTypes = null;
			Object value = null;

			String sFieldName = null;
			Set fieldSet = new TreeSet();

			// Only fields declared directly by both classes under the same name are copied;
			// inherited fields are not considered, and the TreeSet yields names in alphabetical
			// order, so setters run in that order.
			fieldSet = getSameField(sourceBean, targetBean);

			Iterator it = fieldSet.iterator();

			while (it.hasNext()) {
				sFieldName = (String) it.next();
				// Getter and setter names both keep the field's case, so field userName is read
				// with getUserName and written with setUserName.
				getMethod = sourceBean.getClass().getMethod(getBeanGetMethodNameNoLowerCase(sFieldName), null);

				// A missing or non-public getter raises NoSuchMethodException and stops the whole
				// copy; a getter failure comes back as BeanUtilException and is rewrapped below,
				// and a null result skips the field so the target keeps its current value.
				value = getBeanMethodValue(sourceBean, getMethod, null);
				if (value == null) {
					continue;
				}

				// The setter must take exactly the getter's return type, e.g. getAge returning int
				// needs setAge(int); any other parameter type raises NoSuchMethodException and
				// aborts the remaining fields, leaving the ones already copied in place.
				methodParameterTypes = new Class[] {
				      getMethod.getReturnType()};

				setMethod = targetBean.getClass().getMethod("set" + getBeanMethodNameNoLowerCase(sFieldName),
				      methodParameterTypes);

				// Because the setter's type equals the getter's, numeric cases round-trip through
				// text: an int 42 becomes "42" and then Integer 42, which invoke unboxes for the
				// int parameter.
				if (methodParameterTypes[0].getName().equals("java.math.BigDecimal")) {
					BigDecimal[] instValue = new BigDecimal[1];
					instValue[0] = new BigDecimal(value.toString());
					setMethod.invoke(targetBean, instValue);
				}
				else if (methodParameterTypes[0].getName().equals("long")) {
					Long[] instValue = new Long[1];
					instValue[0] = new Long(value.toString());
					setMethod.invoke(targetBean, instValue);
				}
				else if (methodParameterTypes[0].getName().equals("double")) {
					Double[] instValue = new Double[1];
					instValue[0] = new Double(value.toString());
					setMethod.invoke(targetBean, instValue);
				}
				else if (methodParameterTypes[0].getName().equals("short")) {
					Short[] instValue = new Short[1];
					instValue[0] = new Short(value.toString());
					setMethod.invoke(targetBean, instValue);
				}
				else if (methodParameterTypes[0].getName().equals("float")) {
					Float[] instValue = new Float[1];
					instValue[0] = new Float(value.toString());
					setMethod.invoke(targetBean, instValue);
				}
				else if (methodParameterTypes[0].getName().equals("int")) {
					Integer[] instValue = new Integer[1];
					instValue[0] = new Integer(value.toString());
					setMethod.invoke(targetBean, instValue);
				}
				else if (methodParameterTypes[0].getName().equals("java.util.Date")) {
					java.util.Date[] instValue = new java.util.Date[1];
					// java.util.Date and Timestamp values are rebuilt from their toString text
					// through DateUtil with a null second argument, while java.sql.Date and
					// java.sql.Time below are passed through by cast.
					instValue[0] = DateUtil.StringTodate(value.toString(), null);
					setMethod.invoke(targetBean, instValue);
				}
				else if (methodParameterTypes[0].getName().equals("java.sql.Date")) {
					java.sql.Date[] instValue = new java.sql.Date[1];
					instValue[0] = (java.sql.Date) value;
					setMethod.invoke(targetBean, instValue);
				}
				else if (methodParameterTypes[0].getName().equals("java.sql.Time")) {
					java.sql.Time[] instValue = new java.sql.Time[1];
					instValue[0] = (java.sql.Time) value;
					setMethod.invoke(targetBean, instValue);
				}
				else if (methodParameterTypes[0].getName().equals("java.sql.Timestamp")) {
					java.sql.Timestamp[] instValue = new java.sql.Timestamp[1];
					instValue[0] = DateUtil.cString2Timestamp(value.toString(), null);
					setMethod.invoke(targetBean, instValue);
				}
				else if (methodParameterTypes[0].getName().equals("java.lang.String")) {
					String[] instValue = new String[1];
					instValue[0] = value.toString();
					setMethod.invoke(targetBean, instValue);
				}
				else if (methodParameterTypes[0].getName().equals("String")) {
					String[] instValue = new String[1];
					instValue[0] = value.toString();
					setMethod.invoke(targetBean, instValue);
				}
				else {
					// Other types, boxed wrappers and user classes among them, are passed exactly
					// as the getter returned them.
					setMethod.invoke(targetBean, value);
				}
			}
		}catch (NoSuchMethodException e) {
			throw new BeanUtilTransException(e);
		}
		catch (InvocationTargetException e1) {
			throw new BeanUtilTransException(e1);
		}
		catch (IllegalAccessException e2) {
			throw new BeanUtilTransException(e2);
		}
		catch (BeanUtilException e3) {
			throw new BeanUtilTransException(e3);
		}
	return targetBean;
	}



	/**
	 * Bean -> Bean
	 *
	 * @param sourceBean
	 *            Object
	 * @param targetBean
	 *            Object
	 * @return Object
	 */
	public static Object BeanToBeanByMethodName(Object sourceBean, Object targetBean) throws BeanUtilTransException {
		try {
			// Pairs are found by method name alone: for each target method the first source method
			// with the same name is taken, so a property is copied only when both classes have its
			// setter and both have its getter.
			Method[] targetMethod = targetBean.getClass().getMethods();
			Method[] sourceMethod = sourceBean.getClass().getMethods();
			Set setSet = new TreeSet();
			Set getSet = new TreeSet();
			Map setSetParameterTypes = new HashMap();
			Map getSetParameterTypes = new HashMap();

			// 取出相应方法名集
			for (int i = 0; i < targetMethod.length; i++) { //对目标运行期域遍历
				for (int j = 0; j < sourceMethod.length; j++) { //对源运行期域遍历
					if (targetMethod[i].getName().equals(sourceMethod[j].getName())) { //运行期域相同
						// For a set name overloaded in the target, each overload found replaces
						// the earlier one's parameter types in the map, so which one is used
						// depends on the order getMethods returns.
						if (targetMethod[i].getName().indexOf("set") == 0
								&& !targetMethod[i].getName().equals("getClass")) { //目标为set方法
							setSet.add(targetMethod[i].getName()); //方法集添加源运行期set方法
							setSetParameterTypes.put(targetMethod[i].getName(), targetMethod[i]
									.getParameterTypes());
						}
						else if (targetMethod[i].getName().indexOf("get") == 0
								&& !targetMethod[i].getName().equals("getClass")) { //目标为get方法
							// Getter parameter types are taken from the source method, because the
							// getter is later looked up and called on the source.
							getSet.add(targetMethod[i].getName()); //方法集添加源运行期get方法
							getSetParameterTypes.put(sourceMethod[j].getName(), sourceMethod[j]
									.getParameterTypes());
						}
						// break stops after the first same-named source method, so later source
						// overloads are not examined.
						break;
					}
				}
			}

			Iterator ita = setSet.iterator();
			while (ita.hasNext()) {
				Object setName = ita.next();
				// Each setter is paired with the getter of the same property; a setter whose getter
				// the source lacks is skipped.
				Object getName = "get" + ((String) setName).substring(3);
				if (!getSet.contains(getName)) {
					continue;
				}
				Class[] SetParameterTypes = (Class[]) setSetParameterTypes.get(setName);
				Class[] GetParameterTypes = (Class[]) getSetParameterTypes.get(getName);
				Method ms = targetBean.getClass().getMethod((String) setName, SetParameterTypes);
				Method mg = sourceBean.getClass().getMethod((String) getName, GetParameterTypes);
				// The getter is called with no arguments. A null result skips the property and
				// leaves the target's value untouched; a boolean property read through isX has no
				// getX entry and is never copied.
				Object getValue = mg.invoke(sourceBean, null);
				if (getValue == null) {
					continue;
				}
				// Conversion follows the setter's parameter type, not the getter's result type, so
				// the two can differ: a source String "15" and a target setAge(int) give Integer
				// 15, while text that does not parse throws NumberFormatException, which is not
				// caught here.
				if (SetParameterTypes[0].getName().equals("java.math.BigDecimal")) {
					BigDecimal[] instValue = new BigDecimal[1];
					instValue[0] = new BigDecimal(getValue.toString());
					ms.invoke(targetBean, instValue);
				}
				else if (SetParameterTypes[0].getName().equals("long")) {
					Long[] instValue = new Long[1];
					instValue[0] = new Long(getValue.toString());
					ms.invoke(targetBean, instValue);
				}
				else if (SetParameterTypes[0].getName().equals("double")) {
					Double[] instValue = new Double[1];
					instValue[0] = new Double(getValue.toString());
					ms.invoke(targetBean, instValue);
				}
				else if (SetParameterTypes[0].getName().equals("short")) {
					Short[] instValue = new Short[1];
					instValue[0] = new Short(getValue.toString());
					ms.invoke(targetBean, instValue);
				}
				else if (SetParameterTypes[0].getName().equals("float")) {
					Float[] instValue = new Float[1];
					instValue[0] = new Float(getValue.toString());
					ms.invoke(targetBean, instValue);
				}
				else if (SetParameterTypes[0].getName().equals("int")) {
					Integer[] instValue = new Integer[1];
					instValue[0] = new Integer(getValue.toString());
					ms.invoke(targetBean, instValue);
				}
				else if (SetParameterTypes[0].getName().equals("java.util.Date")) {
					java.util.Date[] instValue = new java.util.Date[1];
					instValue[0] = DateUtil.StringTodate(getValue.toString(), null);
					ms.invoke(targetBean, instValue);
				}
				else if (SetParameterTypes[0].getName().equals("java.sql.Date")) {
					java.sql.Date[] instValue = new java.sql.Date[1];
					// java.sql.Date and java.sql.Time setters need the getter to return that type
					// already, since the value is only cast; any other type throws
					// ClassCastException.
					instValue[0] = (java.sql.Date) getValue;
					ms.invoke(targetBean, instValue);
				}
				else if (SetParameterTypes[0].getName().equals("java.sql.Time")) {
					java.sql.Time[] instValue = new java.sql.Time[1];
					instValue[0] = (java.sql.Time) getValue;
					ms.invoke(targetBean, instValue);
				}
				else if (SetParameterTypes[0].getName().equals("java.sql.Timestamp")) {
					java.sql.Timestamp[] instValue = new java.sql.Timestamp[1];
					instValue[0] = DateUtil.cString2Timestamp(getValue.toString(), null);
					ms.invoke(targetBean, instValue);
				}
				else if (SetParameterTypes[0].getName().equals("java.lang.String")) {
					String[] instValue = new String[1];
					instValue[0] = getValue.toString();
					ms.invoke(targetBean, instValue);
				}
				else if (SetParameterTypes[0].getName().equals("String")) {
					String[] instValue = new String[1];
					instValue[0] = getValue.toString();
					ms.invoke(targetBean, instValue);
				}
				else {
					ms.invoke(targetBean, getValue);
				}
			}
		}
		catch (NoSuchMethodException e) {
			throw new BeanUtilTransException(e);
		}
		catch (InvocationTargetException e1) {
			throw new BeanUtilTransException(e1);
		}
		catch (IllegalAccessException e2) {
			throw new BeanUtilTransException(e2);
		}

		return targetBean;
	}

	/**
	 *
	 * 取得方法参数类型
	 *
	 * @param method
	 *            Method
	 * @return Class[]
	 */
	public static Class[] getMethodParameterTypes(Method method) {
		return method.getParameterTypes();
	}

	/**
	 *
	 * 取得两个VO相交域名
	 *
	 * @param sourceBean
	 *            Object
	 * @param targetBean
	 *            Object
	 * @return Set
	 */
	public static Set getSameField(Object sourceBean, Object targetBean) {
		// sourceBean.getClass() has static type Class, so the getFields(Class) overload is chosen;
		// it lists the fields declared by that class only, private ones included and inherited
		// ones excluded.
		String[] str1s = getFields(sourceBean.getClass());
		String[] str2s = getFields(targetBean.getClass());

		// 取出相同域名集
		Set fieldSet = new TreeSet();

		int str1sLength = str1s.length;
		int str2sLength = str2s.length;

		// Each source name is kept if any target name equals it, e.g. {id, name, age} and {name,
		// id, code} give [id, name]; the TreeSet also sorts the names and holds each only once.
		for (int i = 0; i < str1sLength; i++) { //对源运行期域遍历
			for (int j = 0; j < str2sLength; j++) { //对目标运行期域遍历

				if (str1s[i].equals(str2s[j])) {
					fieldSet.add(str1s[i]);
					break;
				}

			}
		}
		return fieldSet;
	}

	/**
	 * 取得Bean域名
	 *
	 * @param cls
	 *            Class
	 * @throws NullPointerException
	 * @return String[]
	 */
	public static String[] getFields(Class cls) throws NullPointerException {
		String[] sStrs = null;
		// Delegates to getDeclaredFields(Class), so unlike getFields(Object) it is not limited to
		// public fields.
		sStrs = getDeclaredFields(cls);
		return sStrs;
	}

	/**
	 * 取得Bean声明域名
	 *
	 * @param cls
	 *            Class
	 * @throws NullPointerException
	 * @return String[]
	 */
	public static String[] getDeclaredFields(Class cls) throws NullPointerException {

		// A null class fails here with its own message before any reflection call.
		if (cls == null) {
			throw new NullPointerException("输入Class不能为null!");
		}
		String[] strFields = null;
		Field[] fields = cls.getDeclaredFields();

		int length = fields.length;
		strFields = new String[length];
		for (int i = 0; i < length; i++) {
			strFields[i] = fields[i].getName();
		}
		return strFields;
	}

	/**
	 * Prints the non-null results of the object's get and is methods to standard output, e.g.
	 * [getName=Tom,isActive=true]; getClass also matches the get prefix and is printed. The order
	 * follows getMethods, which the platform does not fix, and a null argument prints nothing.
	 */
	public static void println(Object inObj) {
		if (inObj == null) {
			return;
		}

		Method method = null;
		Method[] methods = null;
		Object objValue = null;
		StringBuffer fieldValue = null;
		fieldValue = new StringBuffer(20);
		String fieldName = null;

		try {
			methods = inObj.getClass().getMethods();

			if (methods == null || methods.length == 0) {
				return;
			}

			fieldValue.append("[");
			for (int i = 0; i < methods.length; i++) {

				method = methods[i];

				fieldName = method.getName();

				// The length check keeps substring(0, 3) in range: the two-letter name is alone is
				// skipped, while names of three or more characters are tested.
				if (fieldName.length() > 2
				      && (fieldName.substring(0, 2).equals("is") || fieldName.substring(0, 3).equals("get"))) {

					// Any exception, such as from a getter that needs arguments, ends the loop;
					// only its message is printed and none of the partial output.
					objValue = method.invoke(inObj, null);
					if (objValue != null) {
						// A comma is added only once an entry follows the opening bracket, so the
						// first entry has none.
						if (fieldValue.length() > 1) {
							fieldValue.append(",");
						}
						fieldValue.append(method.getName());
						fieldValue.append("=");
						fieldValue.append(objValue);
					}
				}
			}
			fieldValue.append("]");
			System.out.println(fieldValue);
		}
		catch (Exception ex) {
			System.out.println(ex.getMessage());
		}

	}


}
