// Stand-in for the host receipt framework: builds a config class from a bank login's settings, the file <ebg.config.dir>/<bankLoginId>.properties; a class marked for another bank version than the context's gets none.
package kd.ebg.receipt.common.framework.receipt.util;

import java.io.File;
import java.io.Reader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMark;
import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMarkType;

public class EBConfigBuilder {
    private static final EBConfigBuilder INSTANCE = new EBConfigBuilder();

    public static EBConfigBuilder getInstance() {
        return INSTANCE;
    }

    public static Properties settings(String bankLoginId) {
        Properties settings = new Properties();
        File file = new File(System.getProperty("ebg.config.dir", "."), bankLoginId + ".properties");
        if (file.isFile()) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                settings.load(reader);
            } catch (Exception e) {
                throw EBExceiptionUtil.serviceException(e);
            }
        }
        return settings;
    }

    public Object buildConfig(Class<?> configClass, String bankLoginId) {
        EBConfigMarkType type = configClass.getAnnotation(EBConfigMarkType.class);
        boolean otherBank = type != null && !type.bankVersionID().equals(EBContext.getContext().getBankVersionID());
        Properties settings = otherBank ? new Properties() : settings(bankLoginId);
        try {
            Object config = configClass.getDeclaredConstructor().newInstance();
            for (Field field : configClass.getDeclaredFields()) {
                EBConfigMark mark = field.getAnnotation(EBConfigMark.class);
                if (mark != null) {
                    field.setAccessible(true);
                    field.set(config, settings.getProperty(mark.name(), mark.defaultValue()));
                }
            }
            return config;
        } catch (ReflectiveOperationException e) {
            throw EBExceiptionUtil.serviceException(e);
        }
    }
}
