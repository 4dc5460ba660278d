// Stand-in for the bank's B2E server: answers the detail query, a page of rows from CurrentIndex on, and writes receipts from a transactions file.
package arcubank;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.ebg.egf.common.utils.xml.JDomUtils;
import org.jdom2.Element;

public class ArcuBankServer {
    private static final String GBK = "GBK";
    private final List<String[]> transactions = new ArrayList<>();
    private final File receiptFolder;
    private final String accessNumber;

    private ArcuBankServer(File transactionsFile, File receiptFolder, String accessNumber) throws IOException {
        for (String line : Files.readAllLines(transactionsFile.toPath(), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty()) {
                transactions.add(line.trim().split("\\s*,\\s*"));
            }
        }
        this.receiptFolder = receiptFolder;
        this.accessNumber = accessNumber;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]), new File(args[2]), args[3]);
        System.out.println("bank stand-in listening on " + server.getAddress());
    }

    public static HttpServer start(int port, File transactionsFile, File receiptFolder, String accessNumber) throws IOException {
        ArcuBankServer bank = new ArcuBankServer(transactionsFile, receiptFolder, accessNumber);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/bweb/B2EACTransQry.do", bank::query);
        server.createContext("/bweb/downloadFile.do", bank::download);
        server.start();
        return server;
    }

    private void query(HttpExchange exchange) throws IOException {
        Element request = JDomUtils.string2Root(new String(exchange.getRequestBody().readAllBytes(), GBK), GBK);
        Element requestBody = request.getChild("Body");
        Element root = JDomUtils.createRoot("Message");
        Element head = JDomUtils.addChild(root, "Head");
        JDomUtils.addChild(head, "SerialNo", JDomUtils.getUnNullChildText(request.getChild("Head"), "SerialNo"));
        if (!accessNumber.equals(params(exchange).get("userPassword"))) {
            JDomUtils.addChild(head, "IBSReturnCode", "EBLN0001");
            JDomUtils.addChild(head, "IBSReturnMsg", "wrong access number");
        } else {
            JDomUtils.addChild(head, "IBSReturnCode", "000000");
            JDomUtils.addChild(head, "IBSReturnMsg", "success");
            String acNo = JDomUtils.getUnNullChildText(requestBody, "AcNo");
            String beginDate = JDomUtils.getUnNullChildText(requestBody, "BeginDate");
            String endDate = JDomUtils.getUnNullChildText(requestBody, "EndDate");
            Element body = JDomUtils.addChild(root, "body");
            JDomUtils.addChild(body, "AcNo", acNo);
            int index = Integer.parseInt(JDomUtils.getUnNullChildText(requestBody, "CurrentIndex"));
            int count = Integer.parseInt(JDomUtils.getUnNullChildText(requestBody, "QueryCount"));
            int row = 0;
            Element list = null;
            for (String[] transaction : transactions) {
                if (transaction[0].compareTo(beginDate) >= 0 && transaction[0].compareTo(endDate) <= 0 && concerns(transaction, acNo)
                    && ++row >= index && row < index + count) {
                    list = list == null ? JDomUtils.addChild(body, "List") : list;
                    Element map = JDomUtils.addChild(list, "Map");
                    JDomUtils.addChild(map, "HostJnlNo", transaction[1]);
                    JDomUtils.addChild(map, "Amount", transaction[2]);
                    JDomUtils.addChild(map, "PayerAcNo", transaction[3]);
                    JDomUtils.addChild(map, "PayeeAcNo", transaction[4]);
                }
            }
        }
        reply(exchange, JDomUtils.root2StringNoIndentLineNoSeparator(root, GBK));
    }

    private void download(HttpExchange exchange) throws IOException {
        Map<String, String> params = params(exchange);
        String acNo = params.get("AcNo");
        String date = String.valueOf(params.get("TransDate")).replace("-", "");
        if (accessNumber.equals(params.get("userPassword"))) {
            for (String[] transaction : transactions) {
                if (transaction[0].equals(date) && transaction[1].equals(params.get("HostJnlNo")) && concerns(transaction, acNo)) {
                    File receipt = new File(receiptFolder, acNo + File.separator + date + File.separator + params.get("fileName"));
                    receipt.getParentFile().mkdirs();
                    String text = "date=" + date + "\nHostJnlNo=" + transaction[1] + "\nAmount=" + transaction[2]
                        + "\nPayerAcNo=" + transaction[3] + "\nPayeeAcNo=" + transaction[4] + "\n";
                    Files.write(receipt.toPath(), text.getBytes(GBK));
                    reply(exchange, "receipt ready: " + receipt.getName());
                    return;
                }
            }
        }
        reply(exchange, "no receipt");
    }

    private static boolean concerns(String[] transaction, String acNo) {
        return acNo.equals(transaction[3]) || acNo.equals(transaction[4]);
    }

    private static Map<String, String> params(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] keyValue = pair.split("=", 2);
            params.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
        }
        return params;
    }

    private static void reply(HttpExchange exchange, String text) throws IOException {
        byte[] bytes = text.getBytes(GBK);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
