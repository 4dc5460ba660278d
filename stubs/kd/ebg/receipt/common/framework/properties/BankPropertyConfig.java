// Stand-in for the host receipt framework: a bank's property config.
package kd.ebg.receipt.common.framework.properties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

public abstract class BankPropertyConfig {
    protected static final List<String> trueFalseCN = Arrays.asList("是", "否");
    protected static final List<String> trueFalseEN = Arrays.asList("true", "false");
    protected static final List<String> defaultTrue = Arrays.asList("true");
    protected static final Predicate<String> trueFalseChecker = trueFalseEN::contains;

    public abstract String getBankVersionID();

    public abstract List<PropertyConfigItem> getAllPropertyConfigItems();

    public List<PropertyConfigItem> getBankAddtionalPropertyConfigItems() {
        return new ArrayList<>();
    }
}
