// Stand-in for the host receipt framework: the logger, over java.util.logging.
package kd.ebg.receipt.common.framework.frame;

import java.util.Arrays;
import java.util.logging.Logger;

public class EBGLogger {
    private final Logger logger;

    private EBGLogger(String name) {
        logger = Logger.getLogger(name);
    }

    public static EBGLogger getInstance() {
        return new EBGLogger("EBG");
    }

    public EBGLogger getLogger(Class<?> owner) {
        return new EBGLogger(owner.getName());
    }

    public void info(String message, Object... values) {
        logger.info(values.length == 0 ? message : message + " " + Arrays.toString(values));
    }
}
