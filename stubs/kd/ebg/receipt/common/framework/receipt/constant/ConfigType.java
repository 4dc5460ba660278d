// Stand-in for the host receipt framework: the kinds of config.
package kd.ebg.receipt.common.framework.receipt.constant;

public enum ConfigType {
    BANKBUSINESS
}
