package org.syretra;

import org.apache.log4j.Logger;
import org.junit.Assert;
import org.junit.Test;

public class InvoiceManagerClearTest {

	private static Logger logger = Logger.getLogger(InvoiceManagerClearTest.class.getName());

	/**
	 * Stores an invoice with an item, clears the data and checks
	 * that neither can be found any more, also by a fresh manager.
	 */
    @Test
    public void testClearData() {
        InvoiceManager im = new InvoiceManager();
        // Id 5 must not be stored yet, or createInvoice fails.
        Invoice invoice = im.createInvoice(5);
        im.createInvoiceItem(invoice, 5, "Name5", 5.5f, 5);
        Assert.assertNotNull("Invoice not stored.", im.searchInvoice(5));

        im.clearData();

        // A fresh manager shows that the deletion reached the shared database.
        im = new InvoiceManager();
        Assert.assertNull("Invoice not deleted.", im.searchInvoice(5));
        Assert.assertNull("Item not deleted.", im.searchItem(5));
        logger.info("OK");
    }
}
