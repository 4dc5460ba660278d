/*
 * Declares the business property items for version ARCU_DC. There is one true/false switch that
 * decides whether signed content is wrapped in CDATA. It is appended after the framework's
 * additional items and is read back through the static isSignHasCDATA.
 */
package kd.ebg.receipt.banks.arcu.dc;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;
import kd.ebg.receipt.common.framework.properties.PropertyConfigItem;

public class BankBusinessConfig extends BankPropertyConfig {

    /* 银行版本 */

    @Override
    public String getBankVersionID() {
	// The "ARCU_DC" set in the metadata, so these property items are keyed under this bank's
	// version ID.
	return "ARCU_DC";
    }

    /**
     * Built once when the class loads. Its description joins four localized lines with newlines,
     * and its choices, its default of true and its checker come from lists and a checker that the
     * parent class declares.
     */
    private static final PropertyConfigItem BOSH_DC_IS_SIGN_CDATA
	= PropertyConfigItem.builder()
	.key("BOSH_DC_IS_SIGN_CDATA")
	.name(ResManager.loadKDString("验签内容是否包含特殊字符", "BankBusinessConfig_0",
	    "ebg-receipt-banks-arcu-dc", new Object[0]))
	.desc(ResManager.loadKDString("是否包含特殊字符:", "BankBusinessConfig_5",
	    "ebg-receipt-banks-arcu-dc", new Object[0]) + "\n"
	    + ResManager.loadKDString(
	    "1)包含特殊字符，验签时候将使用CDATA包含验签内容，这有时会导致验签失败.默认方式;", "BankBusinessConfig_6",
	    "ebg-receipt-banks-arcu-dc", new Object[0])
	    + "\n"
	    + ResManager.loadKDString(
	    "2)不包含特殊字符，验签的时候使用正常的xml博文.", "BankBusinessConfig_7",
	    "ebg-receipt-banks-arcu-dc", new Object[0]) + "\n"
	    + ResManager.loadKDString(
	    "默认是包含特殊字符的，如果验签失败，尝试修改这个配置。", "BankBusinessConfig_4",
	    "ebg-receipt-banks-arcu-dc", new Object[0]))
	.sourceNames(trueFalseCN)
	.sourceValues(trueFalseEN)
	.defaultValues(defaultTrue)
	.checkers(Lists.newArrayList(trueFalseChecker))
	.build();

    @Override
    public List<PropertyConfigItem> getAllPropertyConfigItems() {
	// The framework's additional items come first and this bank's switch is appended to the end of
	// the same list.
	List<PropertyConfigItem> bankProp = getBankAddtionalPropertyConfigItems();
	/* 在此处将业务配置加入到配置项 */
	bankProp.addAll(Lists.newArrayList(BOSH_DC_IS_SIGN_CDATA));
	return bankProp;
    }

    /* 是否需要内容中包含CDATA标签 */
    public static boolean isSignHasCDATA() {
	// Reads the current value of the single static item, so every caller sees the same setting,
	// which is true unless it is changed.
	return BOSH_DC_IS_SIGN_CDATA.getCurrentValueAsBoolean();
    }

}
