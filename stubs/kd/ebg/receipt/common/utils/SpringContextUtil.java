// Stand-in for the host receipt framework: the host's beans: one shared instance of a class, made at first use.
package kd.ebg.receipt.common.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.ebg.egf.common.exception.EBExceiptionUtil;

public class SpringContextUtil {
    private static final Map<Class<?>, Object> BEANS = new ConcurrentHashMap<>();

    public static <T> T getBean(Class<T> type) {
        return type.cast(BEANS.computeIfAbsent(type, key -> {
            try {
                return key.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw EBExceiptionUtil.serviceException(e);
            }
        }));
    }
}
