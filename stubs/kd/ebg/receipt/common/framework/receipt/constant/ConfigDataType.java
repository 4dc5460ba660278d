// Stand-in for the host receipt framework: the data types of a config value.
package kd.ebg.receipt.common.framework.receipt.constant;

public enum ConfigDataType {
    TEXT
}
