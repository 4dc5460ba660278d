/*
 * Queries one bank account's transactions over a date range through a paged XML exchange, and
 * turns each returned row into a DetailInfo. pack builds a Message whose Head carries the serial
 * number, time and transaction code, and whose Body carries the account, dates, start index and
 * page size. configFactory points the connection at the query endpoint with the access number.
 * parse checks the header return code, maps each Map row, and when a page comes back full it
 * fetches the next page through a fresh instance with an advanced start index, appending those
 * rows. The currentIndex field is the only per-instance state, and both pack and parse read it.
 */
package kd.ebg.receipt.banks.arcu.dc.service.api;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.arcu.dc.service.ARCUDCCommConfig;
import kd.ebg.receipt.business.detail.atomic.AbstractDetailImpl;
import kd.ebg.receipt.business.detail.atomic.IDetail;
import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.business.detail.bank.EBBankDetailResponse;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;
import kd.ebg.receipt.common.model.DetailInfo;

import org.jdom2.Element;

public class DetailImpl extends AbstractDetailImpl implements IDetail {
    private static final String DETAIL_CODE = "B2EACTransQry";
    /**
     * Page size; parse compares each page's row count with it to decide whether another page may
     * exist.
     */
    private static final int QUERY_COUNT = 20;
    private static EBGLogger log = EBGLogger.getInstance().getLogger(DetailImpl.class);
    /**
     * One-based start row for the page this instance asks for; a newly created instance starts at
     * 1, and only parse's paging step sets a larger value, on a new instance.
     */
    private int currentIndex = 1;
    public String pack(BankDetailRequest request) {
        // The header serial number comes from the current request context's bank sequence, and
        // ReqTime is stamped with the local clock at packing time.
        Element root = getCommonHeader(DETAIL_CODE, RequestContextUtils.getRequestContext().getBankRequestSeq(), LocalDateTime.now());
        Element body = JDomUtils.addChild(root, "Body");
        JDomUtils.addChild(body, "AcNo", request.getAcnt().getAccNo());
        // Both dates go out as eight digits, year then month then day, with no separators.
        String startDate = request.getStartDate().format(DateTimeFormatter.ofPattern("yyyyMMdd"));
        String endDate = request.getEndDate().format(DateTimeFormatter.ofPattern("yyyyMMdd"));
        JDomUtils.addChild(body, "BeginDate", startDate);
        JDomUtils.addChild(body, "EndDate", endDate);
        // Up to QUERY_COUNT rows are asked for, from this query's current index on; parse asks for
        // the next page after a full one.
        JDomUtils.addChild(body, "CurrentIndex", String.valueOf(currentIndex));
        JDomUtils.addChild(body, "QueryCount", String.valueOf(QUERY_COUNT));

        try {
            // Serialised without indentation or line separators in the request context's charset;
            // any failure is rethrown as a service exception.
            return JDomUtils.root2StringNoIndentLineNoSeparator(root, RequestContextUtils.getCharset());
        } catch (Exception e) {
            throw EBExceiptionUtil.serviceException(e);
        }
    }

    @Override
    public EBBankDetailResponse parse(BankDetailRequest request, String responseStr) {
        // The reply is always read as GBK, whatever charset pack used for the request.
        Element root = JDomUtils.string2Root(responseStr, "GBK");
        BankResponse bankResponse = parserCommonHeader(root);
        // Any code other than 000000, including a missing one, throws with the bank's code and
        // message.
        if (null != bankResponse.getResponseCode() && "000000".equals(bankResponse.getResponseCode())){
            Element body = JDomUtils.getUnNullChildElement(root, "body");
            Element list = JDomUtils.getUnNullChildElement(body, "List");
            if (null == list){
                return new EBBankDetailResponse();
            }

            // The queried account echoed in the body; each row's payee is compared with it to tell
            // which side is the counterpart.
            String AcNo = JDomUtils.getUnNullChildText(body, "AcNo");

            List<Element> mapList = list.getChildren("Map");
            List<DetailInfo> ret = new ArrayList<>(8);

            for (int i = 0; i < mapList.size(); i++){
                Element e = mapList.get(i);

                String HostJnlNo = JDomUtils.getUnNullChildText(e, "HostJnlNo");
                String Amount = JDomUtils.getUnNullChildText(e, "Amount");
                String PayerAcNo = JDomUtils.getUnNullChildText(e, "PayerAcNo");
                String PayeeAcNo = JDomUtils.getUnNullChildText(e, "PayeeAcNo");
                // When the account received the money, the counterpart is the payer, so the
                // opposite account becomes PayerAcNo; otherwise the payee stays. Example: with
                // AcNo A, a row paying B to A gives B, and a row paying A to C gives C.
                if (AcNo.equals(PayeeAcNo)){  // 是收入交易
                    PayeeAcNo = PayerAcNo;
                }

                DetailInfo detailInfo = new DetailInfo();
                detailInfo.setUniqueSeq(HostJnlNo);
                // new BigDecimal throws NumberFormatException when the Amount text is empty or not
                // numeric, which aborts parsing of the whole reply.
                detailInfo.setBalance(new BigDecimal(Amount));
                detailInfo.setOppAccNo(PayeeAcNo);

                ret.add(detailInfo);
            }
            // A full page means more rows may follow. Example: with 45 rows in range, index 1
            // returns 20, index 21 returns 20, and index 41 returns 5 and stops, so 45 rows are
            // appended in page order. When the total is an exact multiple of 20, one extra request
            // is made.
            if (mapList.size() == QUERY_COUNT) {
                // A separate instance keeps this instance's currentIndex unchanged; the next page
                // runs through doBiz with the same request, so each full page adds one more level
                // of nesting.
                DetailImpl nextPage = new DetailImpl();
                nextPage.currentIndex = currentIndex + QUERY_COUNT;
                ret.addAll(nextPage.doBiz(request).getDetails());
            }
            return new EBBankDetailResponse(ret);
        }

        throw EBExceiptionUtil.serviceException(bankResponse.getResponseCode() + " " + bankResponse.getResponseMessage());
    }

    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        return "0024";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("指定日期交易明细查询","DetailImpl_0",
                "ebg-receipt-banks-arcu-dc",new Object[0]);
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        String bankLoginId = EBContext.getContext().getBankLoginID();
        ARCUDCCommConfig config = (ARCUDCCommConfig) EBConfigBuilder.getInstance().buildConfig(ARCUDCCommConfig.class, bankLoginId);
        // The access number travels in the URI's userPassword parameter, and SIGDATA is fixed at
        // 0.
        factory.setUri("/bweb/B2EACTransQry.do?userPassword=" + config.getAccessNum() + "&SIGDATA=0");
    }

    /**
     * ReqTime is fourteen digits, down to the second; the Body is left for the caller to add.
     */
    public static Element getCommonHeader(String transCode, String sequence, LocalDateTime requestDate) { // 报文头
        Element root = JDomUtils.createRoot("Message");
        Element head = JDomUtils.addChild(root, "Head");

        JDomUtils.addChild(head, "SerialNo", sequence);
        JDomUtils.addChild(head, "ReqTime", requestDate.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
        JDomUtils.addChild(head, "TrsCode", transCode);
        return root;
    }

    /**
     * Copies IBSReturnCode and IBSReturnMsg from Head into a BankResponse without judging them;
     * parse decides success from the code.
     */
    public static BankResponse parserCommonHeader(Element root) {
        BankResponse bankResponse = new BankResponse();
        Element head = JDomUtils.getUnNullChildElement(root, "Head");
        String returnCode = JDomUtils.getUnNullChildText(head, "IBSReturnCode");
        String returnMsg = JDomUtils.getUnNullChildText(head, "IBSReturnMsg");
        bankResponse.setResponseCode(returnCode);
        bankResponse.setResponseMessage(returnMsg);
        return bankResponse;
    }
}
