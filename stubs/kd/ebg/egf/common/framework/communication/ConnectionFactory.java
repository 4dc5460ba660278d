// Stand-in for the host receipt framework: sends a packed request over HTTP to the current bank login's bank_ip and bank_port plus the URI.
package kd.ebg.egf.common.framework.communication;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;
import lombok.Setter;

@Setter
public class ConnectionFactory {
    private String uri;

    public String send(String text) {
        Properties settings = EBConfigBuilder.settings(EBContext.getContext().getBankLoginID());
        String charset = RequestContextUtils.getCharset();
        try {
            URL url = new URL("http://" + settings.getProperty("bank_ip") + ":" + settings.getProperty("bank_port") + uri);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(text.getBytes(charset));
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), charset);
            }
        } catch (Exception e) {
            throw EBExceiptionUtil.serviceException(e);
        }
    }
}
