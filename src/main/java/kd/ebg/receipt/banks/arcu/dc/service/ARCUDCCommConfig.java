/*
 * Holds the access number for version ARCU_DC. The class annotation marks it as bank-business
 * configuration, and the field annotation marks it as a required text item with an empty default.
 */
package kd.ebg.receipt.banks.arcu.dc.service;

import kd.ebg.receipt.common.framework.receipt.constant.ConfigDataType;
import kd.ebg.receipt.common.framework.receipt.constant.ConfigType;
import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMark;
import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMarkType;

/**
 * 安徽农信社直联版
 */
@EBConfigMarkType(configType = ConfigType.BANKBUSINESS, bankVersionID = "ARCU_DC")
public class ARCUDCCommConfig {

    /** 接入号 */
    @EBConfigMark(name = "password", configName = "", dataType = ConfigDataType.TEXT, required = true, defaultValue = "", desc = "")
    public String accessNum;

    public String getAccessNum() {
	return accessNum;
    }

    public void setAccessNum(String accessNum) {
	this.accessNum = accessNum;
    }

}
