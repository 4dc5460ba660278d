// Stand-in for the host receipt framework: a property item, valued by the current bank login's settings.
package kd.ebg.receipt.common.framework.properties;

import java.util.List;
import java.util.function.Predicate;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;
import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class PropertyConfigItem {
    private String key;
    private String name;
    private String desc;
    private List<String> sourceNames;
    private List<String> sourceValues;
    private List<String> defaultValues;
    private List<Predicate<String>> checkers;

    public boolean getCurrentValueAsBoolean() {
        String bankLoginId = EBContext.getContext().getBankLoginID();
        return Boolean.parseBoolean(EBConfigBuilder.settings(bankLoginId).getProperty(key, defaultValues.get(0)));
    }
}
