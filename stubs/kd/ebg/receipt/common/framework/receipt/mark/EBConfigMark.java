// Stand-in for the host receipt framework: marks a config field with the name of its setting.
package kd.ebg.receipt.common.framework.receipt.mark;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kd.ebg.receipt.common.framework.receipt.constant.ConfigDataType;

@Retention(RetentionPolicy.RUNTIME)
public @interface EBConfigMark {
    String name();

    String configName() default "";

    ConfigDataType dataType() default ConfigDataType.TEXT;

    boolean required() default false;

    String defaultValue() default "";

    String desc() default "";
}
