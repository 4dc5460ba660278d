// Stand-in for the host receipt framework: one exchange with the bank: pack the request, send it, parse the reply.
package kd.ebg.egf.common.framework.communication;

public abstract class AbstractBankExchange<Q, R> {
    public abstract String pack(Q request);

    public abstract R parse(Q request, String responseStr);

    public abstract void configFactory(ConnectionFactory factory);

    public R doBiz(Q request) {
        ConnectionFactory factory = new ConnectionFactory();
        configFactory(factory);
        return parse(request, factory.send(pack(request)));
    }
}
