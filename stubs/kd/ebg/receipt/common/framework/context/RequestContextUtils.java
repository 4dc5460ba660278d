// Stand-in for the host receipt framework: the request context (sequence, charset, running parameters), per thread.
package kd.ebg.receipt.common.framework.context;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

public class RequestContextUtils {
    private static final ThreadLocal<RequestContext> CONTEXT = ThreadLocal.withInitial(RequestContext::new);

    @Data
    public static class RequestContext {
        private String bankRequestSeq;
        private String charset;
        private final Map<String, String> runningParams = new HashMap<>();
    }

    public static RequestContext getRequestContext() {
        return CONTEXT.get();
    }

    public static String getCharset() {
        return getRequestContext().getCharset();
    }

    public static void setRunningParam(String key, String value) {
        getRequestContext().getRunningParams().put(key, value);
    }

    public static String getRunningParam(String key) {
        return getRequestContext().getRunningParams().get(key);
    }
}
