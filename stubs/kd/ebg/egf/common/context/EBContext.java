// Stand-in for the host receipt framework: the context of the bank login being served, per thread.
package kd.ebg.egf.common.context;

import lombok.Data;

@Data
public class EBContext {
    private static final ThreadLocal<EBContext> CONTEXT = ThreadLocal.withInitial(EBContext::new);
    private String bankLoginID;
    private String bankVersionID;

    public static EBContext getContext() {
        return CONTEXT.get();
    }
}
