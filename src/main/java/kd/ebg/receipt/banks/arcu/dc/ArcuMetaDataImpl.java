/*
 * Describes this bank version to the receipt framework: HTTP transport with a timeout of 3 and GBK
 * encoding, its display names and version ID ARCU_DC, the service classes it offers and its
 * property configuration. The framework reads these values through the setters and list getters
 * that the template and collector types define.
 */
package kd.ebg.receipt.banks.arcu.dc;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.framework.bank.api.IBankBatchSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankDetailSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

public class ArcuMetaDataImpl extends FBEMetaDataTemplate implements BankMetaDataCollector {
    @Override
    public void baseConfigInit() {
	/* 此方法的作用是对报文的基础配置 */
	/* 银企直联协议采用的通信协议 */
	setExchangeProtocol("HTTP");
	/* 网银直连协议的超时时间 */
	setTimeOut(3);
	/* 报文的字符编码集 */
	setCharSet("GBK");
    }

    /**
     * The bank name, the description and the single key name all load resource key
     * ArcuMetaDataImpl_0, so all three show the same localized text.
     */
    @Override
    public void metaDataInit() {
	/* 此方法的作用是描述银行版本的一些信息 */
	setBankName(ResManager.loadKDString("安徽农信社", "ArcuMetaDataImpl_0", "ebg-receipt-banks-arcu-dc",
	    new Object[0]));
	/* 唯一标记一个银行版本 */
	setBankVersionID("ARCU_DC");
	/* 银行的简短的名称 */
	setBankShortName("ARCU");
	/* 银行的版本名称 */
	setBankVersionName(ResManager.loadKDString("安徽农信社直联版", "ArcuMetaDataImpl_1",
	    "ebg-receipt-banks-arcu-dc", new Object[0]));
	/* 描述对于整个银行的描述 */
	setDescription(ResManager.loadKDString("安徽农信社", "ArcuMetaDataImpl_0",
	    "ebg-receipt-banks-arcu-dc", new Object[0]));
	/* 银行对应的keyName，用于银行配置界面和链接到相关的银行配置 */
	setKeyNames(Lists.newArrayList(ResManager.loadKDString("安徽农信社", "ArcuMetaDataImpl_0",
	    "ebg-receipt-banks-arcu-dc", new Object[0])));
    }

    /* 业务实现类 */
    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
	// FileReceiptImpl is the only business implementation class registered for this version.
	return Lists.newArrayList(FileReceiptImpl.class);
    }

    @Override
    public List<Class<? extends IBankBatchSeqIDCreator>> getBatchSeqIDClasses() {
	// An empty list registers no batch sequence ID creator for this version.
	return Lists.newArrayList();
    }

    @Override
    public List<Class<? extends IBankDetailSeqIDCreator>> getDetailSeqIDClasses() {
	// An empty list likewise registers no detail sequence ID creator.
	return Lists.newArrayList();
    }

    /* 获取业务配置项 */
    @Override
    public BankPropertyConfig getPropertyConfig() {
	// A new BankBusinessConfig is built on each call, and its items are keyed by the same ARCU_DC
	// version ID that metaDataInit sets.
	return new BankBusinessConfig();
    }
}
