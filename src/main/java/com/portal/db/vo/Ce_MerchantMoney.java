/*
 * Adds nothing to InVO; only the inherited fields travel with it.
 */
package com.portal.db.vo;

public class Ce_MerchantMoney extends InVO {
	
	public Ce_MerchantMoney() {
	}
}
